/*
 * Holds one city as read from json and passed through the city picker: ids, coordinates kept as
 * text, the name, the host flag, pinyin and the index tag. It is a plain bean with getters and
 * setters and no checks.
 */
package com.ellano.app.city;

import com.google.gson.annotations.SerializedName;

/**
 * 城市: service_city.json 的一项, 以 json 存为 "selectedCity"(与 citylist.City 同一字段名)。
 * baseIndexTag 是索引栏和分组标题的字母。
 */
public class CitySuspension {

    /**
     * The ids are boxed Integer fields, so they stay null when never set, where int fields would
     * read 0.
     */
    private Integer province_id;
    private Integer city_id;
    private String lon;
    private String lat;
    @SerializedName("city_name")
    private String city;
    @SerializedName("hit")
    private boolean hostCity;
    @SerializedName("py_name")
    private String baseIndexPinyin;
    /**
     * OrderMultiItem sorts a null tag as "#" at the end, and SectionDecoration draws no bar for
     * it.
     */
    private String baseIndexTag;


    public Integer getProvince_id() {
        return province_id;
    }

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isHostCity() {
        return hostCity;
    }

    public void setHostCity(boolean hostCity) {
        this.hostCity = hostCity;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
