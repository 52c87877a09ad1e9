/*
 * Holds one delivery contact record tied to an order and a buyer: recipient name, region codes,
 * street address, phone numbers, email and shipping details. Every field is private and reachable
 * only through a matching getter and setter that read or write it directly, with no validation,
 * conversion or shared state. Fields keep Java defaults until set, so the int fields read 0 and
 * the String fields read null.
 */
package com.ellano.app.entity;

public class Contact {

    private int id;
    /**
     * order_id and buyer_id are plain ints, so an unset record reports 0 for both, which cannot be
     * told apart from a real id of 0.
     */
    private int order_id;
    private int buyer_id;
    private String consignee;
    /**
     * province, city and district are int codes, while street_id further down is a String, so the
     * region levels are not read the same way.
     */
    private int province;
    private int city;
    private int district;
    private String address;
    private String zipcode;
    private String tel;
    private String mobile;
    private String email;
    private String sign_building;
    private int area_id;
    private String order_sn;
    /**
     * send_time and shipping_time are kept as raw Strings, and nothing here parses them or checks
     * their format.
     */
    private String send_time;
    private String shipping_name;
    private String wlgsmc;
    private String shipping_sn;
    private String shipping_time;
    private String street;
    private String street_id;
    /**
     * not_holiday is a String rather than a boolean, so whatever text is assigned comes back
     * unchanged.
     */
    private String not_holiday;
    private String postscript;

    /**
     * Getters return the stored value as is, and String getters hand back the same reference that
     * was set.
     */
    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getSign_building() {
        return sign_building;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getWlgsmc() {
        return wlgsmc;
    }

    public String getShipping_sn() {
        return shipping_sn;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getStreet() {
        return street;
    }

    public String getStreet_id() {
        return street_id;
    }

    public String getNot_holiday() {
        return not_holiday;
    }

    public String getPostscript() {
        return postscript;
    }

    /**
     * Setters overwrite the field unconditionally; passing null to a String setter stores null and
     * the getter then returns it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSign_building(String sign_building) {
        this.sign_building = sign_building;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    /**
     * order_sn is a String separate from the int order_id, and the class does not keep the two in
     * step.
     */
    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setWlgsmc(String wlgsmc) {
        this.wlgsmc = wlgsmc;
    }

    public void setShipping_sn(String shipping_sn) {
        this.shipping_sn = shipping_sn;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreet_id(String street_id) {
        this.street_id = street_id;
    }

    public void setNot_holiday(String not_holiday) {
        this.not_holiday = not_holiday;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }
}
