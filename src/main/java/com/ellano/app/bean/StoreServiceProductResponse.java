/*
 * Models a store's service catalog: a list of StoreService products and a list of Classification
 * categories, with each product's cate_id naming a category id. BeautyClinicProductResponse is a
 * variant where the categories come as a map keyed by category id, as in the sample with key "4",
 * and BeautyClinicClassify binds that single key "4" through Gson's SerializedName. All nested
 * classes are static.
 */
package com.ellano.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class StoreServiceProductResponse {

    /**
     * store_service : [{"id":"商品ID","name":"商品名称","cate_id":"分类ID","decs":"商品简述","price":"商品价格","images":"商品图片","market_price":"市场价格"},{}]
     * service_classification : [{"id":"商品分类ID","name":"分类名称"},{},{}]
     */
    private List<StoreService> store_service;
    private List<Classification> service_classification;

    public List<StoreService> getStore_service() {
        return store_service;
    }

    public void setStore_service(List<StoreService> store_service) {
        this.store_service = store_service;
    }

    public List<Classification> getService_classification() {
        return service_classification;
    }

    public void setService_classification(List<Classification> service_classification) {
        this.service_classification = service_classification;
    }

    public static class StoreService {
        /**
         * id : 商品ID
         * name : 商品名称
         * cate_id : 分类ID
         * decs : 商品简述
         * price : 商品价格
         * images : 商品图片
         * market_price : 市场价格
         */

        private int id;
        /**
         * The sample lists a decs key, but no field holds it, so that value is not kept.
         */
        private String name;
        /**
         * Refers to the id of a Classification in service_classification.
         */
        private int cate_id;
        /**
         * price and market_price are doubles, so binary rounding applies; for example 0.1 + 0.2
         * gives 0.30000000000000004, and formatting is needed before showing prices.
         */
        private double price;
        private String images;
        private double market_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }
    }

    /**
     * A category; StoreService.cate_id refers to its id.
     */
    public static class Classification {
        /**
         * id : 商品分类ID
         * name : 分类名称
         */

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same data as the outer class, but service_classification is a map from category id text to
     * its Classification, so finding a product's category means turning cate_id 4 into the key "4"
     * first.
     */
    public static class BeautyClinicProductResponse {
        /**
         * service_classification : {"4":{"id":"4","name":"推荐商品"}}
         * store_service : [{"id":"","name":"","cate_id":"","decs":"","price":"","images":"","market_price":""}]
         */

        private Map<String, Classification> service_classification;
        private List<StoreService> store_service;

        public Map<String, Classification> getService_classification() {
            return service_classification;
        }

        public void setService_classification(Map<String, Classification> service_classification) {
            this.service_classification = service_classification;
        }

        public List<StoreService> getStore_service() {
            return store_service;
        }

        public void setStore_service(List<StoreService> store_service) {
            this.store_service = store_service;
        }

    }

    public static class BeautyClinicClassify {
        /**
         * Binds the key "4" to this field, since a Java identifier cannot start with a digit; it
         * covers only that one key, so other category ids need the map form above.
         */
        @SerializedName("4")
        private Classification _$4;

        public Classification get_$4() {
            return _$4;
        }

        public void set_$4(Classification _$4) {
            this._$4 = _$4;
        }
    }

}
