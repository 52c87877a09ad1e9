/*
 * Carries a list of Stylist entries under response and a boolean error flag.
 */
package com.ellano.app.bean;

import java.util.ArrayList;

public class StylistListResultOfJson {
	public ArrayList<Stylist> response;
	public boolean error_response;
}
