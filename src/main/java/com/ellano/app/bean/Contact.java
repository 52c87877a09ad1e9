/*
 * Holds a contact record with a consignee, a mobile number, an address and a postscript. Province,
 * city and district are kept both as name strings and as Integer ids, and an id can be null when
 * absent. toString prints every field in declaration order.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class Contact implements Serializable {

	public String consignee;
	public String province;
	public Integer province_id;
	public Integer area_id;
	public Integer city_id;
	public String city;
	public String district;
	public String address;
	public String mobile;
	public String send_time;

	public String postscript;

	@Override
	public String toString() {
		return "Contact{" +
				"consignee='" + consignee + '\'' +
				", province='" + province + '\'' +
				", province_id=" + province_id +
				", area_id=" + area_id +
				", city_id=" + city_id +
				", city='" + city + '\'' +
				", district='" + district + '\'' +
				", address='" + address + '\'' +
				", mobile='" + mobile + '\'' +
				", send_time='" + send_time + '\'' +
				", postscript='" + postscript + '\'' +
				'}';
	}
}
