package com.ellano.app.entity;

/**
 * 注册: status and msg.
 */
public class RegisterResponse extends CommonResponse {
}
