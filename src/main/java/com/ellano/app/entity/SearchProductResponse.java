/*
 * Models the reply to a product search: a status and message beside a Result. The Result holds
 * paging numbers, the matching products and a list of hot search terms. The nested Product and
 * HotProduct types are plain value holders exposed through getters and setters. Nothing computes
 * or checks any value, so unset ints and floats read 0 and unset Strings and lists read null.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * Carries status and msg but no code field, unlike the comment list envelope; data stays null
 * until set.
 */
public class SearchProductResponse {

    private String status;
    private String msg;
    private Result data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Result getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Result data) {
        this.data = data;
    }

    /**
     * Here page and page_size are ints, whereas the comment list's Result keeps them as Strings,
     * so code shared between the two needs a conversion.
     */
    public static class Result {

        private int count;
        private int page;
        private int page_size;
        /**
         * The list element type is the nested Product below, not com.ellano.app.bean.Product;
         * values of one cannot be placed in a list of the other.
         */
        private List<Product> result;
        /**
         * A separate list from result; it may be null when unset, and nothing links its entries to
         * the products.
         */
        private List<HotProduct> hot_search;

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        /**
         * Returns the stored list itself, so edits through it change this Result.
         */
        public List<Product> getResult() {
            return result;
        }

        public List<HotProduct> getHot_search() {
            return hot_search;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setResult(List<Product> result) {
            this.result = result;
        }

        public void setHot_search(List<HotProduct> hot_search) {
            this.hot_search = hot_search;
        }

        /**
         * A separate class from com.ellano.app.bean.Product. Inside this file the bare name
         * Product resolves to this nested class, so code that uses both needs the full name of
         * one.
         */
        public static class Product {

            /**
             * id and product_id are separate fields; nothing in this class relates them.
             */
            private int id;
            private int cate_id;
            private int duration;
            private String images;
            private int level;
            /**
             * market_price and price are floats, which keep about seven significant digits, so a
             * value like 19.9 is held approximately and shows as 19.9 only when formatted to a
             * fixed number of decimals.
             */
            private float market_price;
            private String name;
            private String nick;
            private float price;
            private int product_favorite_count;
            private int product_id;
            private String real_name;
            private int sell_count;
            private int sex;
            /**
             * Declared as Object while the other prices are float, so its runtime type depends on
             * whatever set it and must be checked before casting.
             */
            private Object shop_price;
            private String store_name;
            private int store_type;
            private int stylist_id;
            private String summary;
            /**
             * images and thumb are raw Strings that nothing here parses or splits.
             */
            private String thumb;
            private int type_user;

            public int getCate_id() {
                return cate_id;
            }

            public int getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public int getLevel() {
                return level;
            }

            public float getMarket_price() {
                return market_price;
            }

            public String getName() {
                return name;
            }

            public String getNick() {
                return nick;
            }

            public float getPrice() {
                return price;
            }

            public int getProduct_favorite_count() {
                return product_favorite_count;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getReal_name() {
                return real_name;
            }

            public int getSell_count() {
                return sell_count;
            }

            public int getSex() {
                return sex;
            }

            public Object getShop_price() {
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

            public String getSummary() {
                return summary;
            }

            public String getThumb() {
                return thumb;
            }

            public int getType_user() {
                return type_user;
            }

            public void setCate_id(int cate_id) {
                this.cate_id = cate_id;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setMarket_price(float market_price) {
                this.market_price = market_price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setProduct_favorite_count(int product_favorite_count) {
                this.product_favorite_count = product_favorite_count;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setSell_count(int sell_count) {
                this.sell_count = sell_count;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setShop_price(Object shop_price) {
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

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setType_user(int type_user) {
                this.type_user = type_user;
            }
        }

        /**
         * Plain holder for one hot search entry; type is an int, and no codes for it are defined
         * in this class.
         */
        public static class HotProduct {
            /**
             * name : 吹风
             * value : 吹风
             * type : 0
             */

            private String name;
            private String value;
            private int type;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public int getType() {
                return type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
