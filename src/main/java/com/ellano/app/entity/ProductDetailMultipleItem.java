/*
 * Wraps one row of a multi-type list: the item type given at construction tells the list adapter
 * which kind of row it is, and one payload for that kind rides along. Each constructor sets the
 * type plus at most one payload. The setters fill in the product, service-promise list, recommend
 * list and comment total afterwards. Any payload not set stays null, and the comment total stays
 * 0.
 */
package com.ellano.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.Product;

import java.util.List;

/**
 * Item for servicedetail Adapter
 */
public class ProductDetailMultipleItem implements MultiItemEntity {

    /**
     * The eight type codes run from 0 to 7 and are distinct, but the constructors accept any int,
     * so getItemType returns one of them only if the caller passed one.
     */
    public static final int HEAD = 0; // 服务头
    public static final int INTRO = 1; //服务承诺
    public static final int SERVER  = 2;

    public static final int STORE  = 4;
    /**
     * Fixed at construction with no setter, so a row cannot change its kind later.
     */
    private int itemType;

    public static final int COMMENT  = 3;
    public static final int DETAIL = 5;
    public static final int RECOMMEND = 6;
    public static final int ORDER_NOTICE = 7;

    private String productId;
    private Product product;
    private List<Comment> productCommentList;
    private List<ServicePromiseResponse.ServicePromise> servicePromiseList;
    private List<Product.Commend> recommendList;
    private int all_comments_count;

    private ShopKnowResponse shopKnowResponse;

    /**
     * The two-argument overloads differ only in the type of their second parameter, so a bare null
     * there matches several overloads and does not compile; cast it, e.g. (Product) null.
     */
    public ProductDetailMultipleItem(int itemType, ShopKnowResponse shopKnowResponse) {
        this.itemType = itemType;
        this.shopKnowResponse = shopKnowResponse;
    }

    public ShopKnowResponse getShopKnowResponse() {
        return shopKnowResponse;
    }

    public void setShopKnowResponse(ShopKnowResponse shopKnowResponse) {
        this.shopKnowResponse = shopKnowResponse;
    }


    public ProductDetailMultipleItem(int itemType, Product product) {
        this.itemType = itemType;
        this.product = product;
    }

    public ProductDetailMultipleItem(int itemType, List<Comment> productCommentList) {
        this.itemType = itemType;
        this.productCommentList = productCommentList;
    }

    public ProductDetailMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public ProductDetailMultipleItem(int itemType, String productId) {
        this.itemType = itemType;
        this.productId = productId;
    }

    public Product getProduct() {
        return product;
    }

    public List<Comment> getProductCommentList() {
        return productCommentList;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setServicePromise(List<ServicePromiseResponse.ServicePromise> servicePromiseList) {
        this.servicePromiseList = servicePromiseList;
    }

    public List<ServicePromiseResponse.ServicePromise> getServicePromiseList() {
        return servicePromiseList;
    }


    public void setRecommendList(List<Product.Commend> recommendList) {
        this.recommendList = recommendList;
    }

    public List<Product.Commend> getRecommendList() {
        return recommendList;
    }

    /**
     * The value is written through setAllCommentsCount and read through getAll_comments_count; the
     * two method names differ but share this one field.
     */
    public void setAllCommentsCount(int all_comments_count) {
        this.all_comments_count = all_comments_count;
    }

    public int getAll_comments_count() {
        return all_comments_count;
    }
}
