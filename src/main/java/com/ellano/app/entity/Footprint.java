/*
 * Models one entry in a paged list of visited items and the reply envelope that carries it.
 * FootprintResponse holds msg, code, status and a FootprintResult, which holds count, page,
 * page_size and a List of Footprint. Reading an item therefore goes
 * response.getData().getResult().get(i), and any link can be null if its field was never set, so
 * each level needs a check. Every class here only stores values through getter and setter pairs,
 * with no validation or derived fields.
 */
package com.ellano.app.entity;

import java.util.List;

public class Footprint {

    private int id;
    private int cate_id;
    private String name;
    /**
     * price is a float, market_price is an int and shop_price is an Object, so the three price
     * fields hold different types and none is converted into another here.
     */
    private float price;
    /**
     * Because shop_price is typed Object, its runtime type must be checked before it is used as a
     * number or text, since a cast to the wrong type throws ClassCastException.
     */
    private Object shop_price;
    private int market_price;
    private String thumb;
    /**
     * datetime is a raw String with no parsing here.
     */
    private String datetime;
    private int level;
    private int store_type;
    private int product_favorite_count;
    private int click_count;
    private String store_name;
    private String user_img;
    private String real_name;
    private int stylist_id;
    private int type_user;
    private int sell_count;
    /**
     * data_ext is a String whose getter and setter sit after the other accessors, and it behaves
     * like every other String field.
     */
    private String data_ext;

    public int getId() {
        return id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public Object getShop_price() {
        return shop_price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getLevel() {
        return level;
    }

    public int getStore_type() {
        return store_type;
    }

    public int getProduct_favorite_count() {
        return product_favorite_count;
    }

    public int getClick_count() {
        return click_count;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getStylist_id() {
        return stylist_id;
    }

    public int getType_user() {
        return type_user;
    }

    public int getSell_count() {
        return sell_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShop_price(Object shop_price) {
        this.shop_price = shop_price;
    }

    public void setMarket_price(int market_price) {
        this.market_price = market_price;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }

    public void setProduct_favorite_count(int product_favorite_count) {
        this.product_favorite_count = product_favorite_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setStylist_id(int stylist_id) {
        this.stylist_id = stylist_id;
    }

    public void setType_user(int type_user) {
        this.type_user = type_user;
    }

    public void setSell_count(int sell_count) {
        this.sell_count = sell_count;
    }

    public String getData_ext() {
        return data_ext;
    }

    public void setData_ext(String data_ext) {
        this.data_ext = data_ext;
    }

    /**
     * Outer wrapper of a reply; status and code are both Strings, so any check on them is a text
     * comparison.
     */
    public static class FootprintResponse {

        private String msg;
        private String code;
        private FootprintResult data;
        private String status;

        public String getMsg() {
            return msg;
        }

        public String getCode() {
            return code;
        }

        public FootprintResult getData() {
            return data;
        }

        public String getStatus() {
            return status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(FootprintResult data) {
            this.data = data;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One page of results: count is an int while page and page_size are Strings, so paging
     * arithmetic needs a parse first. count is set independently of result, so it need not equal
     * result.size().
     */
    public static class FootprintResult {

        private int count;
        private String page;
        private String page_size;
        private List<Footprint> result;

        public int getCount() {
            return count;
        }

        public String getPage() {
            return page;
        }

        public String getPage_size() {
            return page_size;
        }

        public List<Footprint> getResult() {
            return result;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list show through
         * getResult.
         */
        public void setResult(List<Footprint> result) {
            this.result = result;
        }
    }
}
