package com.ellano.app.entity;

/**
 * 发送验证码: status and msg.
 */
public class VerifyCodeResponse extends CommonResponse {
}
