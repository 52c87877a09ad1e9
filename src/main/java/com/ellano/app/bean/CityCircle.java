package com.ellano.app.bean;

import java.util.ArrayList;

public class CityCircle {
	public ArrayList<Area> area;

	@Override
	public String toString() {
		return "city [area=" + area + "]";
	}

	/**
	 * This inner Area shadows com.ellano.app.bean.Area inside CityCircle, so the area list holds
	 * this type.
	 */
	public class Area {
		public String name;
		public ArrayList<Street> street;
		public int area_id;

		@Override
		public String toString() {
			return "Area [name=" + name + ", street=" + street + "]";
		}

		public class Street {
			public String name;
			/**
			 * A String, unlike area_id, which is an int.
			 */
			public String street_id;

			@Override
			public String toString() {
				return "Street [name=" + name + "]";
			}

		}
	}
}
