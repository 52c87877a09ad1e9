/*
 * Parses one page of system messages. Each SystemMessage keeps its fields as the raw strings the
 * server sends. How photo and href_url are read depends on type, so whatever displays a message
 * has to branch on type before using those two fields.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 系统消息列表: status, msg and one page of messages in data.
 */
public class SystemMessageResponse extends CommonResponse {
    /**
     * Null when the reply has no data; the list can also be empty, for example on a page past the
     * last message.
     */
    private List<SystemMessage> data;

    public List<SystemMessage> getData() {
        return data;
    }

    public void setData(List<SystemMessage> data) {
        this.data = data;
    }


    /**
     * type: "order" (href_url 为订单号), "fx_user" 或 "coupon" (photo 为金额)
     */
    public static class SystemMessage {
        /**
         * Compared as a string value; a value other than the listed ones still parses and simply
         * sits here.
         */
        private String type;
        private String title;
        private String content;
        /**
         * Kept as the server's string, with no date parsing.
         */
        private String create_time;
        /**
         * Under other types this may hold an image address or nothing; this class does not check
         * which.
         */
        private String photo;
        /**
         * For order messages, this is what leads to the order, and other types may leave it null.
         */
        private String href_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getHref_url() {
            return href_url;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }
    }
}
