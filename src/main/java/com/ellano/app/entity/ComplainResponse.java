package com.ellano.app.entity;

/**
 * 投诉: status and msg.
 */
public class ComplainResponse extends CommonResponse {
}
