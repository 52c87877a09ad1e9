package com.ellano.app.entity;

/**
 * 取消订单: status, msg and the order's new status in data.
 */
public class CancelOrderResponse extends OrderStatusResponse {
}
