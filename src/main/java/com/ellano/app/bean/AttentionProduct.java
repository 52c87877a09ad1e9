/*
 * Models a product entry together with the paged envelope that wraps a list of them. Response
 * holds status, code, message and a Result. Result holds a total count, the page and page size as
 * strings, and the List of AttentionProduct items. Each item is a bean of private fields, each
 * with one getter and one setter and no logic. Prices are doubles, and ids and counts are ints
 * that stay 0 when never set.
 */
package com.ellano.app.bean;

import java.util.List;

public class AttentionProduct {
    /**
     * Outermost layer of a reply. Status and code are kept as strings, and data stays null until
     * setData is called.
     */
    public static class Response {
        private String status;
        private String code;
        private String msg;
        private Result data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Result getData() {
            return data;
        }

        public void setData(Result data) {
            this.data = data;
        }


        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One page of results. count is an int, but page and page_size are strings, so callers must
     * parse them before doing any arithmetic.
     */
    public static class Result {
        private int count;
        private String page;
        private String page_size;
        /**
         * Items of this page; the list stays null if it is never set, so check it before
         * iterating.
         */
        private List<AttentionProduct> result;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<AttentionProduct> getResult() {
            return result;
        }

        public void setResult(List<AttentionProduct> result) {
            this.result = result;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPage_size() {
            return page_size;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }
    }

    private int cate_id;//商品类别ID
    private int click_count;//点击人数
    private int duration;
    private int f_id;
    private int id;
    private int level;
    private double market_price;//市场价
    private String name;//商品名称
    /**
     * pid is kept separate from id; both are plain ints, and this class enforces no link between
     * them.
     */
    private int pid;//商品id
    private double price;//商品价格
    private int product_favorite_count;//支持的人数
    private String real_name;//专属美妆师商品列表显示的主播名
    private int sell_count;
    /**
     * A third price stored alongside price and market_price; none of the three is derived from
     * another in this class.
     */
    private double shop_price;
    private String store_name;
    /**
     * store_type and type_user are bare ints; no constants in this class give their values any
     * meaning.
     */
    private int store_type;
    private int stylist_id;
    private String thumb;//商品图片
    private int type_user;
    private int uid;
    private String user_img;//专属美妆师商品列表显示的主播背景头像

    /**
     * Setters store values exactly as given, with no range or null checks, so a negative count or
     * price is kept unchanged.
     */
    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProduct_favorite_count(int product_favorite_count) {
        this.product_favorite_count = product_favorite_count;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setSell_count(int sell_count) {
        this.sell_count = sell_count;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }

    public void setStylist_id(int stylist_id) {
        this.stylist_id = stylist_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType_user(int type_user) {
        this.type_user = type_user;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /**
     * Getters return the stored fields directly. String getters return null when the matching
     * setter was never called, and numeric getters return 0.
     */
    public int getCate_id() {
        return cate_id;
    }

    public int getClick_count() {
        return click_count;
    }

    public int getDuration() {
        return duration;
    }

    public int getF_id() {
        return f_id;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public double getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public double getPrice() {
        return price;
    }

    public int getProduct_favorite_count() {
        return product_favorite_count;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getSell_count() {
        return sell_count;
    }

    public double getShop_price() {
        return shop_price;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getStore_type() {
        return store_type;
    }

    public int getStylist_id() {
        return stylist_id;
    }

    public String getThumb() {
        return thumb;
    }

    public int getType_user() {
        return type_user;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_img() {
        return user_img;
    }
}
