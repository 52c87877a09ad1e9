/*
 * Holds one category record as private fields with getters and setters and no other logic. Every
 * numeric field is a boxed Double, so each reads null until set and whole numbers carry a
 * fractional part: setId(7.0) stores 7.0, and getId().intValue() gives 7 again.
 */
package com.ellano.app.entity;

/**
 * 可接、预约产品的二级子项
 */

public class ProductChildCategory {
    private String icon;

    /**
     * id and parent_id are Double objects, so comparing two ids with == compares references and
     * can be false for equal values. Use equals or doubleValue() instead;
     * Double.valueOf(5.0).equals(Double.valueOf(5.0)) is true.
     */
    private Double id;

    private Double is_nav;

    /**
     * is_show, like is_nav, level, product_total and sort, unboxes automatically when compared
     * with a primitive. So getIs_show() == 1 throws NullPointerException when the field was never
     * set.
     */
    private Double is_show;

    private Double level;

    private String link;

    private String name;

    private Double parent_id;

    private Double product_total;

    private String show_image;

    private Double sort;

    private String tag;

    public String getIcon() {
        return icon;
    }

    public Double getId() {
        return id;
    }

    public Double getIs_nav() {
        return is_nav;
    }

    public Double getIs_show() {
        return is_show;
    }

    public Double getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public Double getParent_id() {
        return parent_id;
    }

    public Double getProduct_total() {
        return product_total;
    }

    public String getShow_image() {
        return show_image;
    }

    public Double getSort() {
        return sort;
    }

    public String getTag() {
        return tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Double id) {
        this.id = id;
    }

    public void setIs_nav(Double is_nav) {
        this.is_nav = is_nav;
    }

    public void setIs_show(Double is_show) {
        this.is_show = is_show;
    }

    public void setLevel(Double level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(Double parent_id) {
        this.parent_id = parent_id;
    }

    public void setProduct_total(Double product_total) {
        this.product_total = product_total;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public void setSort(Double sort) {
        this.sort = sort;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
