/*
 * Models a followed store entry and the envelope types around a paged list of them. Response
 * carries status, msg, a String code and a Result; Result holds count, page and page_size with the
 * list of AttentionStore entries; ErrorResponse has the same header but a plain object list as
 * data, so a failed reply can be read without matching Result's shape. All members are unchecked
 * fields with getters and setters.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 我关注的门店
 */
public class AttentionStore {


    private String real_name;
    private int history_orders;
    private String user_img;
    private String type;
    private int id;
    /**
     * Prices and Agency_rate are Strings, so any arithmetic needs a parse first and must handle
     * empty or non-numeric text.
     */
    private String average_price;
    private int is_online;
    /**
     * The capital A differs from every other field here; the setter and getter keep it, so a
     * name-based mapper binds it only to a key spelled the same way.
     */
    private String Agency_rate;
    private int level;
    private int store_type;
    private String level_name;

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getStore_type() {
        return store_type;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }


    /**
     * score and fans are declared further down; Java field order does not matter, so these
     * accessors work regardless.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int score;
    private int fans;

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setHistory_orders(int history_orders) {
        this.history_orders = history_orders;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setAgency_rate(String Agency_rate) {
        this.Agency_rate = Agency_rate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getHistory_orders() {
        return history_orders;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getAverage_price() {
        return average_price;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getAgency_rate() {
        return Agency_rate;
    }

    public int getLevel() {
        return level;
    }

    public int getFans() {
        return fans;
    }

    /**
     * Envelope for a successful reply; code is a String here, unlike the int code in
     * ActivityMessageResponse.
     */
    public static class Response {
        private String status;
        private String msg;
        private String code;
        private Result data;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(Result data) {
            this.data = data;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getCode() {
            return code;
        }

        public Result getData() {
            return data;
        }
    }

    /**
     * page and page_size are Strings while count is an int, so paging math needs conversion: if
     * pages start at 1, page "2" with page_size "10" covers entries 11 to 20 of count.
     */
    public static class Result {

        private int count;
        private String page_size;
        private String page;
        private List<AttentionStore> result;

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setResult(List<AttentionStore> result) {
            this.result = result;
        }

        public int getCount() {
            return count;
        }

        public String getPage_size() {
            return page_size;
        }

        public String getPage() {
            return page;
        }

        public List<AttentionStore> getResult() {
            return result;
        }

    }

    /**
     * Same header fields as Response, but data is a list of Object so an empty or loosely shaped
     * payload still binds.
     */
    public static class ErrorResponse {
        private String status;
        private String msg;
        private String code;
        private List<Object> data;

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(List<Object> data) {
            this.data = data;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getCode() {
            return code;
        }

        public List<Object> getData() {
            return data;
        }
    }
}
