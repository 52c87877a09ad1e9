package com.ellano.app.entity;

/**
 * 退出登录: status and msg.
 */
public class LogoutResponse extends CommonResponse {
}
