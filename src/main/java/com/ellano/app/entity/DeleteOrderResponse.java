package com.ellano.app.entity;

/**
 * 删除订单: status, msg and the order's new status in data.
 */
public class DeleteOrderResponse extends OrderStatusResponse {
}
