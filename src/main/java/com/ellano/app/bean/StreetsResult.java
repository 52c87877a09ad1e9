/*
 * Holds a list of streets under response, each Street with id, name and area id Strings; the outer
 * toString prints the list, which in turn prints each Street through its own toString.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class StreetsResult {

	public ArrayList<Street> response;

	@Override
	public String toString() {
		return "StreetsResult [response=" + response + "]";
	}

	public class Street {
		public String street_id;
		public String name;
		public String area_id;
		@Override
		public String toString() {
			return "Street [street_id=" + street_id + ", name=" + name
					+ ", area_id=" + area_id + "]";
		}


	}
}
