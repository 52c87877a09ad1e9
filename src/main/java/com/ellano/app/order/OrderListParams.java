/*
 * Holds the query for one page of the order list: a status filter string, a page number, a page
 * size that is always 10, and an optional comment status. toString prints all four fields.
 */
package com.ellano.app.order;

public class OrderListParams {
    private String orderStatus;
    private int page;
    private int pageSize = 10;
    /**
     * Boxed so that it can stay null when no comment status was set.
     */
    private Integer commentStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCommentStatus(Integer commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Integer getCommentStatus() {
        return commentStatus;
    }

    @Override
    public String toString() {
        return "OrderListParams{" +
                "orderStatus='" + orderStatus + '\'' +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", commentStatus=" + commentStatus +
                '}';
    }
}
