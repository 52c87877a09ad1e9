/*
 * Serializable holder for a payment's product name, price, merchant trade number and summary, all
 * kept as strings.
 */
package com.ellano.app.bean;

import java.io.Serializable;

/**
 * 订单支付所需信息实体类
 */
public class PayInfo implements Serializable{

	private static final long serialVersionUID = 4038357048089624701L;
	public String name;// 商品名称
	public String price;// 支付价格
	public String tradeNo;// 商户订单号
	public String summary;// 简要描述
}
