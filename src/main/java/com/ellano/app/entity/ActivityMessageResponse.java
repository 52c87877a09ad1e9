/*
 * Holds one decoded reply that carries a list of messages: status, msg and an int code sit beside
 * data, a list of ActivityMessage records. Every member is a plain field with a getter and setter
 * and no checks, so data stays null until set and any value passes through unchanged. Field names
 * keep underscores, which lets a name-based mapper bind each one only to a key spelled the same
 * way.
 */
package com.ellano.app.entity;

import java.util.List;

public class ActivityMessageResponse {

    private String status;
    private String msg;
    /**
     * Kept as an int here, while the other reply types shown that carry a code hold it as a
     * String.
     */
    private int code;

    private List<ActivityMessage> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<ActivityMessage> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<ActivityMessage> getData() {
        return data;
    }

    /**
     * One message record, static so it can be built without an outer reply. sender_id is a String
     * while receive_id is an int, so renaming or retyping either changes what incoming values must
     * look like to bind.
     */
    public static class ActivityMessage {
        private int id;
        private String title;
        private String sender_id;
        private int receive_id;
        private int receive_type;
        private int news_type;
        /**
         * Kept as the raw text received; nothing here parses it into a date.
         */
        private String create_time;
        private String content;
        private String href_url;
        private String photo;
        /**
         * Plain int with no range check; it reads 0 when never set.
         */
        private int is_del;
        private int topic_id;

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        public void setReceive_id(int receive_id) {
            this.receive_id = receive_id;
        }

        public void setReceive_type(int receive_type) {
            this.receive_type = receive_type;
        }

        public void setNews_type(int news_type) {
            this.news_type = news_type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSender_id() {
            return sender_id;
        }

        public int getReceive_id() {
            return receive_id;
        }

        public int getReceive_type() {
            return receive_type;
        }

        public int getNews_type() {
            return news_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getHref_url() {
            return href_url;
        }

        public String getPhoto() {
            return photo;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getTopic_id() {
            return topic_id;
        }
    }
}
