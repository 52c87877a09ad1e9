/*
 * Holds an error_response String and a list of Productor entries with id, name and tag; both
 * classes override toString, and the outer one prints only the list.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class ProductCategory
{
	public String error_response;
	
	public ArrayList<Productor> response;
	
	
	@Override
	public String toString() {
		return "ProductCategory [response=" + response + "]";
	}


	public class Productor {
		
		public String id;
		public String name;
		public String tag;
		
		@Override
		public String toString() {
			return "Productor [id=" + id + ", name=" + name + ", tag=" + tag
					+ "]";
		}	
	}
	
}
