/*
 * Serializable holder of an Order2 list in data and an error_response flag.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResult2 implements Serializable
{
	private static final long serialVersionUID = -4593510635428622878L;
	
	public ArrayList<Order2> data;
	
	public boolean error_response;
	
}
