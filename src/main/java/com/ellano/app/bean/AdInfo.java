/*
 * Holds one entry made of sort, title, link and image strings. It is serializable, and toString
 * prints all four fields for logging.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class AdInfo implements Serializable{
	private static final long serialVersionUID = -782987912273537603L;
	
	public String sort;
	public String title;
	public String link;
	public String image;

	@Override
	public String toString() {
		return "AdInfo [image=" + image + ", link=" + link + ", title=" + title
				+ ", sort=" + sort + "]";
	}
	
}
