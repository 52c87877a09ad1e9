/*
 * Holds a list of stylist summaries under response, with every field, level, score and distance
 * included, as a String, so numeric use requires parsing.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class StylistAttenInfo {

	public ArrayList<Result> response;

	public class Result {
		public String id;
		public String real_name;
		public String type;
		public String user_img;
		public String latitude;
		public String longitude;
		public String level;
		public String history_orders;
		public String average_price;
		public String score;
		public String num_orders;
		public String distance;
	}

}
