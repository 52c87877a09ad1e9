package com.ellano.app.entity;

/**
 * 完成服务: status, msg and the order's new status in data.
 */
public class ServiceFinishResponse extends OrderStatusResponse {
}
