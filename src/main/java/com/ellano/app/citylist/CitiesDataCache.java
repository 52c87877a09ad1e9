/*
 * Keeps one json string in memory, shared through a single instance created on the first
 * getInstance call. The string is null until setJson stores one.
 */
package com.ellano.app.citylist;

/**
 * 城市列表接口 json 缓存
 */
public class CitiesDataCache {
    private String json;

    private CitiesDataCache(){}

    private static CitiesDataCache instance;

    public static CitiesDataCache getInstance(){
        if (instance == null){
            instance = new CitiesDataCache();
        }
        return instance;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
