/*
 * Serializable reply holder with an int sso, status and msg strings, a boolean error flag and two
 * User slots.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class LoginResult implements Serializable
{
	public int sso;

	public String status;

	public String msg;

	public boolean error_response;

	public String isIframe;

	// 用户登录之后，获得的详细信息
	public User profile;
	
	// 用户注册之后，获得的详细信息
	public User response;
}
