/*
 * Holds a stylist's full detail: profile, location, balance, ratings, counts, a Product list, work
 * cases, and user_atten and fans values. Compared with Stylist, level is a primitive int and score
 * a String, and toString prints neither the products list nor user_atten and fans.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class StylistDetailInfo {

	public String id;
	public String real_name;
	public String type;
	public String nick;
	public String age;
	public int sex;
	public String email;
	public String user_img;
	public String history_orders;
	public String intro;
	public String work_years;
	public String longitude;
	public String latitude;
	/**
	 * Primitive, so a missing level reads as 0, unlike the nullable Integer in Stylist.
	 */
	public int level;
	public String idcard;
	public String stylist_balance;
	public String province_id;
	public String city_id;
	public String area_id;
	public String average_price;
	public String score;
	public String is_online;
	public int num_orders;
	public String mobile;
	public String address;
	/**
	 * An int count that defaults to 0.
	 */
	public int comments_num;
	/**
	 * Full Product objects, whereas Stylist.products holds Strings.
	 */
	public ArrayList<Product> products;
	public ArrayList<WorkCases> work_cases;
	public String user_atten;
	public String fans;

	@Override
	public String toString() {
		return "StylistDetailInfo [id=" + id + ", real_name=" + real_name
				+ ", type=" + type + ", nick=" + nick + ", age=" + age
				+ ", sex=" + sex + ", email=" + email + ", user_img="
				+ user_img + ", history_orders=" + history_orders + ", intro="
				+ intro + ", work_years=" + work_years + ", longitude="
				+ longitude + ", latitude=" + latitude + ", level=" + level
				+ ", idcard=" + idcard + ", stylist_balance=" + stylist_balance
				+ ", province_id=" + province_id + ", city_id=" + city_id
				+ ", area_id=" + area_id + ", average_price=" + average_price
				+ ", score=" + score + ", is_online=" + is_online
				+ ", work_cases=, num_orders=" + num_orders + ", mobile="
				+ mobile + ", address=" + address + ", comments_num="
				+ comments_num + "]";
	}

}
