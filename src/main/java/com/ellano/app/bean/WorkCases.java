/*
 * Holds one work sample's picture URL and description; Serializable, as Stylists stores lists of
 * it.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class WorkCases implements Serializable{
	public String pic_url;
	public String desc;
	
	@Override
	public String toString() {
		return "WorkCases [pic_url=" + pic_url + ", desc=" + desc + "]";
	}
}
