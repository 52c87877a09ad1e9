/*
 * Holds Order lists in two places, data.result and response, plus an error flag; Data is an inner
 * class.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResult implements Serializable
{
	private static final long serialVersionUID = -4593510635428622878L;
	
	public Data data;

	public ArrayList<Order> response;
	
	public boolean error_response;
	
	public class Data
	{
		public ArrayList<Order> result;
	}
}
