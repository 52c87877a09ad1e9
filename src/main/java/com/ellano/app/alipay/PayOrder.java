package com.ellano.app.alipay;

/**
 * One order to pay with Alipay: what is bought, the amount in yuan (e.g. "88.00") and the trade
 * number the server gave the order.
 */
public class PayOrder {
	public String subject;
	public String amount;
	public String tradeNo;
}
