/*
 * Serializable reply holder with status, msg and one User in data.
 */
package com.ellano.app.bean;

import java.io.Serializable;

public class LoginResult2 implements Serializable
{
	public String status;

	public String msg;

	// 用户登录之后，获得的详细信息
	public User data;
}
