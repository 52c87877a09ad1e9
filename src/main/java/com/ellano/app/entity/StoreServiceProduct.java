/*
 * Pairs a list of service classifications with an Android SparseArray that maps int keys to lists
 * of store services. The two are set separately, and nothing ties them together, so callers keep
 * the keys and classifications in step. SparseArray.get returns null for a key it does not hold.
 */
package com.ellano.app.entity;

import android.util.SparseArray;

import com.ellano.app.bean.StoreServiceProductResponse;

import java.util.List;

public class StoreServiceProduct {
    private List<StoreServiceProductResponse.Classification> classificationList;
    private SparseArray<List<StoreServiceProductResponse.StoreService>> storeProductList;

    public void setClassificationList(List<StoreServiceProductResponse.Classification> classificationList) {
        this.classificationList = classificationList;
    }

    public void setStoreProductList(SparseArray<List<StoreServiceProductResponse.StoreService>> storeProductList) {
        this.storeProductList = storeProductList;
    }

    public List<StoreServiceProductResponse.Classification> getClassificationList() {
        return classificationList;
    }

    public SparseArray<List<StoreServiceProductResponse.StoreService>> getStoreProductList() {
        return storeProductList;
    }
}
