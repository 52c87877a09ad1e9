/*
 * Holds a stylist's profile, location, rating and order data in public fields, mostly Strings,
 * plus products as Strings and a list of WorkCases; toString prints every field except type_tmp.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class Stylist {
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
	/**
	 * Coordinates are Strings; any distance math must parse them first.
	 */
	public String longitude;
	public String latitude;
	/**
	 * level and score are boxed Integers, so they can be null when unset, and unboxing a null, as
	 * in int x = level, throws NullPointerException.
	 */
	public Integer level;
	public String idcard;
	public String stylist_balance;
	public String province_id;
	public String city_id;
	public String area_id;
	public String average_price;
	public Integer score;
	public String is_online;
	public int num_orders;
	public String mobile;
	public String address;
	/**
	 * A primitive double, so it defaults to 0.0 rather than null.
	 */
	public double distance;
	public String type_tmp;
	/**
	 * products holds plain Strings here, while StylistDetailInfo uses Product objects.
	 */
	public ArrayList<String> products;
	public ArrayList<WorkCases> work_cases;

	@Override
	public String toString() {
		return "Stylist [id=" + id + ", real_name=" + real_name + ", type="
				+ type + ", nick=" + nick + ", age=" + age + ", sex=" + sex
				+ ", email=" + email + ", user_img=" + user_img
				+ ", history_orders=" + history_orders + ", intro=" + intro
				+ ", work_years=" + work_years + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", level=" + level + ", idcard="
				+ idcard + ", stylist_balance=" + stylist_balance
				+ ", province_id=" + province_id + ", city_id=" + city_id
				+ ", area_id=" + area_id + ", average_price=" + average_price
				+ ", score=" + score + ", is_online=" + is_online
				+ ", products=" + products + ", work_cases=" + work_cases
				+ ", num_orders=" + num_orders + ", mobile=" + mobile
				+ ", address=" + address + ", distance=" + distance + "]";
	}

}
