/*
 * Serializable holder of one Order in data plus an error_response flag.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class OrderDetailInfoResult implements Serializable
{
	private static final long serialVersionUID = -4593510635428622878L;
	
	public Order data;
	
	public boolean error_response;
}
