package com.ellano.app.entity;

/**
 * 确认完成: status, msg and the order's new status in data.
 */
public class ConfirmOrderResponse extends OrderStatusResponse {
}
