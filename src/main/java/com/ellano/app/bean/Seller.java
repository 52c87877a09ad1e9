/*
 * Holds one seller's type code, id, contact and profile fields, all as Strings, so a type such as
 * 1 is compared as text.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class Seller implements Serializable {
	/**
	 * type:服务商类型(1：服务商，2：导购),
	 *  id:服务商id,
	 *  mobile:手机号,
	 *   real_name:真实姓名, 
	 *   level:等级,
	 *    user_img:头像
	 */
	private static final long serialVersionUID = 1L; 
	
	public String type;
	public String id;
	public String mobile;
	public String real_name;
	public String level;
	public String user_img;

}
