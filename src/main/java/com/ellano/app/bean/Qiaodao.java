/*
 * Holds two String fields, ponits and count, and prints both in toString.
 */
package com.ellano.app.bean;

public class Qiaodao{
	public String ponits;
	public String count;

	@Override
	public String toString() {
		return "Order [count=" + count + ", ponits=" + ponits + "]";
	}

}
