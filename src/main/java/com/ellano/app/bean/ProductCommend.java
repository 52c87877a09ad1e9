package com.ellano.app.bean;

import com.ellano.app.entity.CommonResponse;

import java.util.List;

/**
 * 推荐商品 (为你推荐)。
 */
public class ProductCommend {

    private int id;
    private String name;
    // 商品图片 url
    private String images;
    private String price;
    private String market_price;
    private int product_favorite_count;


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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getProduct_favorite_count() {
        return product_favorite_count;
    }

    public void setProduct_favorite_count(int product_favorite_count) {
        this.product_favorite_count = product_favorite_count;
    }


    /**
     * Envelope of the recommend list reply: status, msg and the products in data.
     */
    public static class ProductCommendResult extends CommonResponse {

        private List<ProductCommend> data;


        public List<ProductCommend> getData() {
            return data;
        }

        public void setData(List<ProductCommend> data) {
            this.data = data;
        }
    }
}
