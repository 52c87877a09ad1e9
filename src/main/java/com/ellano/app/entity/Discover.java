/*
 * Holds one promotional entry with its scheduling window, online flag, display content (title,
 * description, link, image), sort key, category and region ids, and the creating admin. Each
 * private field has one getter and one setter that pass the value straight through, with no checks
 * and no links between fields. Unset ints read 0 and unset Strings read null.
 */
package com.ellano.app.entity;

public class Discover {

    private int id;
    /**
     * ad_type and is_online are ints whose meaning is not decided here; the class only stores what
     * it is given.
     */
    private int ad_type;
    private int created_admin_id;
    private String created_admin_name;
    /**
     * created_at, start_time and end_time are Strings, and nothing here parses them or checks that
     * start_time comes before end_time.
     */
    private String created_at;
    private String start_time;
    private String end_time;
    private int is_online;
    /**
     * market_pay is kept as a String and returned exactly as set.
     */
    private String market_pay;
    private String title;
    private String description;
    private String link;
    /**
     * link and image are plain Strings with no format enforced, so an empty string stays empty.
     */
    private String image;
    private String code;
    /**
     * sort is an int, and any ordering by it happens outside this class.
     */
    private int sort;
    private String type;
    /**
     * The two category ids are Strings while city_id, area_id and province_id below are ints, so
     * comparing them to one another needs a conversion.
     */
    private String first_category_id;
    private String second_category_id;
    private String category_name;
    private int city_id;
    private int area_id;
    private int province_id;
    /**
     * pid is stored and returned unchanged, like the other ints.
     */
    private int pid;

    /**
     * Getters have no side effects, so reading fields in any order gives the same result.
     */
    public int getId() {
        return id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public int getCreated_admin_id() {
        return created_admin_id;
    }

    public String getCreated_admin_name() {
        return created_admin_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getMarket_pay() {
        return market_pay;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }

    public int getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getFirst_category_id() {
        return first_category_id;
    }

    public String getSecond_category_id() {
        return second_category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getPid() {
        return pid;
    }

    /**
     * Setters overwrite without validation, so setTitle(null) stores null and getTitle then
     * returns null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setCreated_admin_id(int created_admin_id) {
        this.created_admin_id = created_admin_id;
    }

    public void setCreated_admin_name(String created_admin_name) {
        this.created_admin_name = created_admin_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setMarket_pay(String market_pay) {
        this.market_pay = market_pay;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFirst_category_id(String first_category_id) {
        this.first_category_id = first_category_id;
    }

    public void setSecond_category_id(String second_category_id) {
        this.second_category_id = second_category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
