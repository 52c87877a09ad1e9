/*
 * Holds one message-center response: an int code, msg and status strings, and a DataBean that
 * groups two MessageBean records under system and topic. Both records share one nested type, so a
 * change to MessageBean changes both sides. Every method is a plain field accessor with no checks
 * or conversion. A caller reaches a record only through getData(), then getSystem() or getTopic().
 */
package com.ellano.app.entity;

public class MessageCenterResponse {

    /**
     * As a primitive int, code reads 0 until set, so an unset code cannot be told apart from an
     * explicit 0. MainNavigationResponse and Order.OrderResult keep code as a String instead.
     */
    private int code;
    private DataBean data;
    private String msg;
    private String status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Either record may be null when never assigned, so callers must check each one before
         * reading its fields.
         */
        private MessageBean system;
        private MessageBean topic;

        public MessageBean getSystem() {
            return system;
        }

        public MessageBean getTopic() {
            return topic;
        }

        public void setSystem(MessageBean system) {
            this.system = system;
        }

        public void setTopic(MessageBean topic) {
            this.topic = topic;
        }

        /**
         * Static nested inside a static nested class, so instances need no enclosing object. The
         * identifiers and flags (id, is_del, is_read, receive_id, receive_type, topic_id) are ints
         * that default to 0. sender_id and the time fields are Strings, so no time parsing or
         * comparison happens here.
         */
        public static class MessageBean {

            private String content;
            private String create_time;
            private String deadline;
            private String href_url;
            private int id;
            /**
             * is_del and is_read are stored as raw ints and nothing limits them to two values, so
             * readers decide how to treat anything other than 0 and 1.
             */
            private int is_del;
            private int is_read;
            private String photo;
            private int receive_id;
            private int receive_type;
            private String sender_id;
            private String title;
            private int topic_id;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getHref_url() {
                return href_url;
            }

            public int getId() {
                return id;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getIs_read() {
                return is_read;
            }

            public String getPhoto() {
                return photo;
            }

            public int getReceive_id() {
                return receive_id;
            }

            public int getReceive_type() {
                return receive_type;
            }

            public String getSender_id() {
                return sender_id;
            }

            public String getTitle() {
                return title;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public void setHref_url(String href_url) {
                this.href_url = href_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setReceive_id(int receive_id) {
                this.receive_id = receive_id;
            }

            public void setReceive_type(int receive_type) {
                this.receive_type = receive_type;
            }

            public void setSender_id(String sender_id) {
                this.sender_id = sender_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }
        }
    }
}
