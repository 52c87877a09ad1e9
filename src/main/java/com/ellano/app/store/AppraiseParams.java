/*
 * Holds the query for one page of a stylist's appraisals, starting at page 1 with ten items and
 * type 0.
 */
package com.ellano.app.store;

public class AppraiseParams {

    private int stylistId;
    private int page=1;
    private int pageSize=10;
    private int type=0;

    public int getStylistId() {
        return stylistId;
    }

    public void setStylistId(int stylistId) {
        this.stylistId = stylistId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Page size and type have no setters, so they always keep their defaults of 10 and 0.
     */
    public int getPageSize() {
        return pageSize;
    }


    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The label stylist_id differs from the field name stylistId.
        return "AppraiseParams{" +
                "stylist_id=" + stylistId +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", type=" + type +
                '}';
    }
}
