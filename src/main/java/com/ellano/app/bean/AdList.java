/*
 * Wraps a list of AdInfo entries together with a boolean error flag, and prints both for logging.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class AdList {
	public ArrayList<AdInfo> response;
	public boolean error_response;
	@Override
	public String toString() {
		return "AdList [response=" + response + ", error_response="
				+ error_response + "]";
	}
	
}
