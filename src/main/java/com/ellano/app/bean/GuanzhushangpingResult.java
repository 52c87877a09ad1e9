/*
 * Holds a Data object whose result list contains ShangpingResult entries. Each entry has public
 * String fields for ids, names, prices, counts and image paths, except product_favorite_count, an
 * int; ShangpingResult is an inner class, so each instance needs an enclosing Data.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuanzhushangpingResult implements Serializable {
	public Data data;
	public class Data{
		public ArrayList<ShangpingResult> result;
		public class ShangpingResult implements Serializable{
			public String click_count;
			public String duration;
			public String id;
			public String level;
			public String market_price;
			public String name;
			public String pid;
			public String price;
			public int product_favorite_count;
			public String real_name;
			public String sell_count;
			public String stylist_id;
			public String thumb;
			public String uid;
			public String user_img;
		}
	}

}
