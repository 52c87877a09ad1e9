package com.ellano.app.entity;

/**
 * 登录: status and msg.
 */
public class LoginResponse extends CommonResponse {
}
