package com.ellano.app.entity;

/**
 * Reply of an order action (cancel, confirm, delete, finish service): status, msg and the order's
 * new status in data.
 */
public class OrderStatusResponse extends CommonResponse {
    private Result data;

    public Result getData() {
        return data;
    }

    public void setData(Result data) {
        this.data = data;
    }


    public static class Result {
        private int order_status;

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }
    }
}
