/*
 * Pairs an int id and String number with a Product; toString prints all three, delegating to
 * Product.toString.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class Item implements Serializable
{
	public int id; // 购物车ID
	public String number; // 商品数量
	public Product product;// 商品详细信息
	
	@Override
	public String toString() {
		return "[" +
				"id=" + id +
				", number=" + number +
				", product=" + product +
				"]";
	}
	
}
