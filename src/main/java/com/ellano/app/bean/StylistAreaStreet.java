/*
 * Nests a stylist's service streets four levels deep: response, the city-level server_street, its
 * areas, then streets with id and name. Every nested class is inner, so each instance needs its
 * enclosing instance.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class StylistAreaStreet {

	public Result response;

	public class Result {
		public String stylist_id;
		public ServerStreet server_street;

		public class ServerStreet {
			public String city_id;
			public String city_name;
			public ArrayList<Area> server_street;

			public class Area {
				public String area_id;
				public String area_name;
				public ArrayList<Street> streets;

				public class Street {
					public String street_id;
					public String street_name;
				}

			}

		}

	}

}
