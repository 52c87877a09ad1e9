package com.ellano.app.entity;

/**
 * 消息标为已读: status and msg.
 */
public class MessageReadResponse extends CommonResponse {
}
