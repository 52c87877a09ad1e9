/*
 * Serializable holder of status, msg and one Couponlin payload in public fields.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class CouponsLinResult implements Serializable{
	private static final long serialVersionUID = -6994597356650441816L;

	public String status;
	public String msg;

	public Couponlin data;
}
