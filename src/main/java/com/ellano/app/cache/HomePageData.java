package com.ellano.app.cache;

import com.ellano.app.bean.Product;

import java.util.ArrayList;

/**
 * 首页商品列表缓存
 */
public class HomePageData {
    private ArrayList<Product> products;

    private HomePageData(){}

    private static HomePageData instance;

    public static HomePageData getInstance(){
        if (instance == null){
            instance = new HomePageData();
        }
        return instance;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
