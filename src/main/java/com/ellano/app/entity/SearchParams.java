/*
 * Collects the keyword, filters, sort order and paging for a search query. Defaults mean a fresh
 * object sorts by id descending, with prices 0 to 100000 and every filter code at 0. Nested
 * classes hold the codes for service_form, level and order_by. Setters store values as given, with
 * no check against those codes and none between fields.
 */
package com.ellano.app.entity;

/**
 * 基本搜索键值
 */
public class SearchParams {

    /**
     * Capitalised name kept as is; setKeyword assigns it without this. because its parameter
     * keyword differs only in case.
     */
    private String Keyword;
    private String fileds;
    // 默认排序方案
    private String order_by = OrderByConstant.ID;
    /**
     * Free text: only the default "desc" is set here, and any other String is stored unchecked.
     */
    private String order_rule = "desc";
    // 价格区间
    private int price_start = 0;
    /**
     * Setters accept price_start above price_end, e.g. 500 and 100, and store both unchanged.
     */
    private int price_end = 100000;
    /**
     * 性别
     */
    private int sex = 0;
    /**
     * 等级
     */
    private int level = 0;
    private String server_street;
    /**
     * 上门 到店
     */
    private int service_form = 0;
    /**
     * page and page_size have no initializer, so both read 0 until set.
     */
    private int page;
    private int page_size;

    public String getFileds() {
        return fileds;
    }

    public String getKeyword() {
        return Keyword;
    }

    public int getLevel() {
        return level;
    }

    public String getOrder_by() {
        return order_by;
    }

    public String getOrder_rule() {
        return order_rule;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPrice_end() {
        return price_end;
    }

    public int getPrice_start() {
        return price_start;
    }

    public String getServer_street() {
        return server_street;
    }

    public int getService_form() {
        return service_form;
    }

    public int getSex() {
        return sex;
    }

    public void setFileds(String fileds) {
        this.fileds = fileds;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setOrder_rule(String order_rule) {
        this.order_rule = order_rule;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPrice_end(int price_end) {
        this.price_end = price_end;
    }

    public void setPrice_start(int price_start) {
        this.price_start = price_start;
    }

    public void setServer_street(String server_street) {
        this.server_street = server_street;
    }

    public void setService_form(int service_form) {
        this.service_form = service_form;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Codes for service_form; the field's default 0 equals UNLIMIT.
     */
    public static class ServiceTypeConstant {
        public final static int UNLIMIT = 0;
        public final static int HOME = 1;
        public final static int STORE = 2;
    }

    /**
     * Codes for level: UNLIMIT is 0, the field's default, and LV_1 to LV_5 are 1 to 5.
     */
    public static class LevelConstant {
        public final static int UNLIMIT = 0;
        public final static int LV_1 = 1;
        public final static int LV_2 = 2;
        public final static int LV_3 = 3;
        public final static int LV_4 = 4;
        public final static int LV_5 = 5;
    }

    /**
     * Column names for order_by; the field starts at ID, so an unset sort uses "id".
     */
    public static class OrderByConstant {
        public final static String ID = "id";
        public final static String CREATED_AT = "created_at";
        public final static String PRICE = "price";
        public final static String SCORE = "score";
        public final static String SELL_COUNT = "sell_count";
    }

    @Override
    public String toString() {
        // String fields print quoted except order_rule, so a fresh object shows order_by='id',
        // order_rule=desc, price_start=0, price_end=100000; a null String prints as null.
        return "SearchParams{" +
                "Keyword='" + Keyword + '\'' +
                ", fileds='" + fileds + '\'' +
                ", order_by='" + order_by + '\'' +
                ", order_rule=" + order_rule +
                ", price_start=" + price_start +
                ", price_end=" + price_end +
                ", sex=" + sex +
                ", level=" + level +
                ", server_street='" + server_street + '\'' +
                ", service_form=" + service_form +
                ", page=" + page +
                ", page_size=" + page_size +
                '}';
    }
}
