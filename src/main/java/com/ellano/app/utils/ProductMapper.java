/*
 * Copies fields from order-detail and order-list product entries into a new Product, turning the
 * market price into a string.
 */
package com.ellano.app.utils;

import com.ellano.app.bean.Product;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.OrderListResponse;

public class ProductMapper {

    public static Product fromOrderBean(OrderDetailResponse.Order.OrderProductBean bean) {
        Product product = new Product();
        product.id = bean.getId();
        // The detail entry supplies a single id, so that id fills both id and product_id; the list
        // mapper below reads product_id separately.
        product.product_id = bean.getId();
        product.product_name = bean.getProduct_name();
        product.product_price = bean.getProduct_price();
        product.market_price = String.valueOf(bean.getMarket_price());
        product.images = bean.getImages();
        
        return product;
    }

    public static Product fromListProduct(OrderListResponse.Result.OrderList.Products products) {
        Product product = new Product();
        product.id = products.getId();
        product.product_id = products.getProduct_id();
        product.product_name = products.getProduct_name();
        product.product_price = products.getProduct_price();
        product.market_price = String.valueOf(products.getMarket_price());
        product.images =products.getImages();
        
        return product;
    }
    
}
