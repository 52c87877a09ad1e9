/*
 * Wraps one StylistDetailInfo under response with a boolean error flag; toString embeds the
 * detail's own toString, or "null" when response is unset.
 */
package com.ellano.app.bean;

public class StylistResultOfJson {
	public StylistDetailInfo response;
	public boolean error_response;

	@Override
	public String toString() {
		return "StylistResultOfJson [response=" + response + ", error_response=" + error_response + "]";
	}



}
