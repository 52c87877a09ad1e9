/*
 * Serializable city record holding ids, longitude and latitude as strings; toString prints all of
 * them except city_name.
 */
package com.ellano.app.bean;

import java.io.Serializable;

/**
 * 城市实体
 */
@SuppressWarnings("serial")
public class City implements Serializable {
	
	public String city_id;

	public String province_id;

	public String lon;

	public String lat;

	public String city_name;

	@Override
	public String toString() {
		return "City [province_id=" + province_id + ", city_id=" + city_id
				+ ", lon=" + lon + ", lat=" + lat + "]";
	}
	
}
