/*
 * Serializable record of public fields with a toString that concatenates them into one bracketed
 * line. history_orders is an int while average_price and num_orders are Strings, so any arithmetic
 * on those two needs parsing.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class GuanliDianpu implements Serializable {

	private static final long serialVersionUID = 7549477675816641544L;
	
	public String id ; // 门店id
	public String real_name ; // 美发师姓名
	public String user_img ; // 美发师头像路径
	public int history_orders ;		// 累计订单
	public String type;
	public String average_price;
	public String num_orders;
	
	@Override
	public String toString() {
		return "Order [id=" + id + ", real_name=" + real_name + ", user_img="
				+ user_img + ", history_orders=" + history_orders + ", type="
				+ type + ", type=" + type + ", average_price=" + average_price
				+ ", num_orders=" + num_orders + "]";
	}
	
	
	
}
