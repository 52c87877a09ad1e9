/*
 * Serializable carrier for one payment's name, price, summary and order trade number, with a
 * toString that prints all four fields.
 */
package com.ellano.app.alipay;

import java.io.Serializable;

public class PayInfo implements Serializable{
	

	private static final long serialVersionUID = 4038357048089624701L;
	public String		  name;
	/**
	 * 费用, 金钱
	 */
	public String		  price;
	/**
	 * 简介
	 */
	public String		  summary;
	/**
	 * 本次交易的订单号
	 */
	public String         tradeNo;

	@Override
	public String toString() {
		return "PayInfo [name=" + name + ", price=" + price + ", summary="
				+ summary + ", tradeNo=" + tradeNo + "]";
	}

}
