/*
 * Holds a Data object whose result list holds DataResult rows of order fields. Every field is a
 * String except order_product, which is a list of plain Strings rather than Product objects.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class OrderResult2 {
	public Data data;

	public class Data {
		public ArrayList<DataResult> result;

		public class DataResult {
			public String address;
			public String order_status;
			public String order_time;
			public String mobile;
			public String buyer_id;
			public String nick;
			public String id;
			public String uid;
			public String sn;
			public String note;
			public ArrayList<String> order_product;
			public String pay_time;
			public String created_at;
			public String seller_id;
			public String to_buyer;
		}
	}

}
