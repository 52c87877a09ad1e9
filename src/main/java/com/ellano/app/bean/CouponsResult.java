/*
 * Serializable reply with status, msg, a Data holder that sorts Coupon lists into unused, over,
 * used and all with a count, and a separate response list.
 */
package com.ellano.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsResult implements Serializable{
	private static final long serialVersionUID = -6994597356650441816L;

	public String status;

	public String msg;

	public Data data;

	public ArrayList<Coupon> response;

	public class Data{
		public ArrayList<Coupon> unused;
		public ArrayList<Coupon> over;
		public ArrayList<Coupon>  used;
		public ArrayList<Coupon>  all;
		public int count;
	}
}
