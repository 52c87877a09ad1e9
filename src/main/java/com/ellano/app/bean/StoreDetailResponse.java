/*
 * Models a store detail reply: a status String and a StoreDetail with identity, level, experience,
 * fan and order counts, business hours, appointment text and two rate values. StoreDetail is
 * static, so it can be built on its own, and plain getters and setters expose every field.
 */
package com.ellano.app.bean;

public class StoreDetailResponse {

    /**
     * data : {
     * "id":1000319,
     * "store_type":3,
     * "level_name":"第二名",
     * "level":2,
     * "exp_value":"2200/2600",
     * "fans":0,
     * "history_orders":132,
     * "business_start":"08:00",
     * "business_end":"24:00",
     * "appointment":"不需要预约",
     * "Order_rate":"26.2",
     * "Agency_rate":"82.36"
     * }
     * status : 1
     */

    private StoreDetail data;
    /**
     * Held as a String; the sample shows status 1.
     */
    private String status;

    public StoreDetail getData() {
        return data;
    }

    public void setData(StoreDetail data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The payload under data; int fields default to 0 and String fields to null until set.
     */
    public static class StoreDetail {
        /**
         * id : 1000319
         * store_type : 3 //店铺类型 3为美容院 ( 有评价权添加相册权限 
         * level_name : 第二名
         * level : 2
         * exp_value : 2200/2600
         * fans : 0
         * history_orders : 132
         * business_start : 08:00
         * business_end : 24:00
         * appointment : 不需要预约
         * Order_rate : 26.2
         * Agency_rate : 82.36
         */

        private int id;
        /**
         * An int code compared by value; the class sample notes what 3 means.
         */
        private int store_type;
        /**
         * store_name and user_img are not in the sample and stay null until set.
         */
        private String store_name;
        private String user_img;
        private String level_name;
        private int level;
        /**
         * The sample 2200/2600 shows two numbers joined by a slash in one String; no parsing
         * happens here.
         */
        private String exp_value;
        private int fans;
        private int history_orders;
        /**
         * Business hours are HH:mm text, 08:00 to 24:00 in the sample, kept as Strings with no
         * time parsing here.
         */
        private String business_start;
        private String business_end;
        private String appointment;
        /**
         * Order_rate and Agency_rate begin with capitals like their sample keys, and their values,
         * 26.2 and 82.36 in the sample, are Strings, so arithmetic needs parsing first.
         */
        private String Order_rate;
        private String Agency_rate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStore_type() {
            return store_type;
        }

        public void setStore_type(int store_type) {
            this.store_type = store_type;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getExp_value() {
            return exp_value;
        }

        public void setExp_value(String exp_value) {
            this.exp_value = exp_value;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getHistory_orders() {
            return history_orders;
        }

        public void setHistory_orders(int history_orders) {
            this.history_orders = history_orders;
        }

        public String getBusiness_start() {
            return business_start;
        }

        public void setBusiness_start(String business_start) {
            this.business_start = business_start;
        }

        public String getBusiness_end() {
            return business_end;
        }

        public void setBusiness_end(String business_end) {
            this.business_end = business_end;
        }

        public String getAppointment() {
            return appointment;
        }

        public void setAppointment(String appointment) {
            this.appointment = appointment;
        }

        /**
         * The getter lower-cases the first letter, while the field keeps the capital O.
         */
        public String getOrder_rate() {
            return Order_rate;
        }

        public void setOrder_rate(String Order_rate) {
            this.Order_rate = Order_rate;
        }

        public String getAgency_rate() {
            return Agency_rate;
        }

        public void setAgency_rate(String Agency_rate) {
            this.Agency_rate = Agency_rate;
        }
    }
}
