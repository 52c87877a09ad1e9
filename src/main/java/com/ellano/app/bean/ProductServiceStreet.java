/*
 * Models one street of a service area by street id, street name, area name and area id, all
 * Strings, with getters and setters; the nested result class pairs a title with a list of these
 * streets.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProductServiceStreet implements Serializable {
	/**
	 * Private, so only code inside this class, or reflection, can create instances.
	 */
	private ProductServiceStreet() {
	}
	/**
	 * {“street_id”:”1”,“s_name”:”骡马市”,”a_name”:”新城区”,“area_id”:1}
	 */

	private String street_id;
	private String s_name;
	private String a_name;
	private String area_id;

	public String getA_name() {
		return a_name;
	}

	public String getArea_id() {
		return area_id;
	}

	public String getS_name() {
		return s_name;
	}

	public String getStreet_id() {
		return street_id;
	}

	public void setA_name(String a_name) {
		this.a_name = a_name;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

	public void setStreet_id(String street_id) {
		this.street_id = street_id;
	}

	/**
	 * Static nested, so it can be created without an enclosing ProductServiceStreet; data holds
	 * the streets and title a label, both null until set.
	 */
	public static class ProductServiceStreetResult implements Serializable {
		/**
		 * {title:"服务区域", data: [....]}
		 */

		private List<ProductServiceStreet> data;
		private String title;

		public List<ProductServiceStreet> getData() {
			return data;
		}

		public String getTitle() {
			return title;
		}

		public void setData(List<ProductServiceStreet> data) {
			this.data = data;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
