/*
 * Holds a list of Stylist records for the whole process through a lazily created single instance.
 * The first getInstance call builds the instance and later calls return the same object. The list
 * stays null until setStylistList supplies one.
 */
package com.ellano.app.cache;

import com.ellano.app.bean.Stylist;

import java.util.ArrayList;

/**
 * 接口 stylist/index 结果缓存
 */
public class StylistListCache {
    private ArrayList<Stylist> stylistList;

    private StylistListCache(){}

    private static StylistListCache instance;

    public static StylistListCache getInstance(){
        if (instance == null){
            instance = new StylistListCache();
        }
        return instance;
    }

    public ArrayList<Stylist> getStylistList() {
        return stylistList;
    }

    public void setStylistList(ArrayList<Stylist> stylistList) {
        this.stylistList = stylistList;
    }
}
