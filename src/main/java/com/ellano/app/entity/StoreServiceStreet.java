/*
 * Holds a city, a province and a list of street names, with Result as the envelope that pairs them
 * with a status, in the shape of the sample above. Result carries data and status only, and every
 * value stays null until its setter runs.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * {"data":{"city":"广州市","street":["新园","瑞兽","竹赛","石门","人和"],"province":"广东省"},"status":"C0000","msg":"success"}
 */

public class StoreServiceStreet {
    private String city;
    private String province;
    private List<String> street;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(List<String> street) {
        this.street = street;
    }


    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Returns the stored list directly, so changes through it alter this object.
     */
    public List<String> getStreet() {
        return street;
    }

    public static class Result {

        private StoreServiceStreet data;
        private String status;

        public StoreServiceStreet getData() {
            return data;
        }

        public void setData(StoreServiceStreet data) {
            this.data = data;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
