/*
 * Pairs a boolean error flag with the User held in response.
 */
package com.ellano.app.bean;

public class UserInfoResult {
	public boolean error_response;
	public User response;
}
