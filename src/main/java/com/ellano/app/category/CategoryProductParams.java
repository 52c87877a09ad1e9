/*
 * Mutable query for a category product search, which the presenter hands to
 * SearchRepository.getCategoryProducts. Callers set sorting, category, city, page and price bounds
 * before each load, and toString prints every field.
 */
package com.ellano.app.category;

public class CategoryProductParams {
    /**
     * Empty sort key with a descending rule until setSortBy and setSortRule are called.
     */
    private String sort_by = "";
    private String sort_rule = "desc";
    private String cate_id;
    private String city;
    /**
     * Pages start at 1; page_size has no setter, so every request asks for 10 items.
     */
    private int page = 1;
    private int page_size = 10;
    /**
     * Price bounds are kept as strings and stay null until their setters run.
     */
    private String price_start;
    private String price_end;
    private String tag;
    /**
     * Second-level category id held as an int, unlike cate_id which is a string; it is 0 until
     * setCateId2 is called.
     */
    private int cate_id_2;


    @Override
    public String toString() {
        return "CategoryProductParams{" +
                "sort_by='" + sort_by + '\'' +
                ", sort_rule='" + sort_rule + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", city='" + city + '\'' +
                ", page=" + page +
                ", page_size=" + page_size +
                ", price_start='" + price_start + '\'' +
                ", price_end='" + price_end + '\'' +
                ", tag='" + tag + '\'' +
                ", cate_id_2=" + cate_id_2 +
                '}';
    }

    public int getCateId2() {
        return cate_id_2;
    }

    public void setCateId2(int cate_id_2) {
        this.cate_id_2 = cate_id_2;
    }

    public void setSortBy(String sort_by) {
        this.sort_by = sort_by;
    }

    public String getSortBy() {
        return sort_by;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortRule(String sort_rule) {
        this.sort_rule = sort_rule;
    }

    public String getSortRule() {
        return sort_rule;
    }


    public void setCateId(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCateId() {
        return cate_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setPriceStart(String price) {
        price_start = price;
    }

    public int getPage() {
        return page;
    }

    public void setPriceEnd(String price_end) {
        this.price_end = price_end;
    }

    public int getPageSize() {
        return page_size;
    }

    public String getPriceStart() {
        return price_start;
    }

    public String getPriceEnd() {
        return price_end;
    }
}
