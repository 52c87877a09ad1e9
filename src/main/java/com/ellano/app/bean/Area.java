/*
 * Pairs an area name with its integer id and prints both for logging.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class Area implements Serializable{
	public String area_name;
	public int area_id;
	
	@Override
	public String toString() {
		return "Area [area_name=" + area_name + ", area_id=" + area_id + "]";
	}
	
}
