/*
 * Wraps status, msg and a Data holder whose result list carries one entry per store, with public
 * String fields except the int history_orders; Result is an inner class bound to a Data instance.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuanliDianpuResult implements Serializable{
	public String status;
	public String msg;
	public Data data;
	public class Data{
		public ArrayList<Result> result;
		public class Result {
			public String id ; // 门店id
			public String real_name ; // 美发师姓名
			public String user_img ; // 美发师头像路径
			public String average_price;
			public int history_orders ;		// 累计订单
			public String type;
			public String num_orders;
			public String fans;
			
		}
	}
}
