package com.ellano.app.entity;

/**
 * 商品详情的错误: status and msg.
 */
public class ProductDetailErrorResponse extends CommonResponse {
}
