/*
 * Wraps a Qiaodao payload with a status, message and int code; the fixed serialVersionUID keeps
 * Java serialization compatible only while it stays unchanged.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class QiaodaoResult implements Serializable {
	private static final long serialVersionUID = -4593510635428622878L;
	public String status;
	public String msg;
	public Qiaodao data;
	public int code;

}
