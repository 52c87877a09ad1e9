/*
 * A serializable city whose public fields carry the json key names directly. Only sortLetters, the
 * index letter, is private, and PinyinComparator orders cities by it with "#" last.
 */
package com.ellano.app.citylist;

import java.io.Serializable;

/**
 * 城市: service_city.json 的一项, 也以 json 存为 "selectedCity"
 */
@SuppressWarnings("serial")
public class City implements Serializable {

	public int city_id;

	public int province_id;

	public String city_name;

	public String lon;

	public String lat;

	public String py_name;

	// 热门城市
	public boolean hit;

	public boolean isChanged;

	// 拼音首字母, 非字母为 "#"
	private String sortLetters;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
