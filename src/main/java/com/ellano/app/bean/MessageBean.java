package com.ellano.app.bean;

/**
 * EventBus event about unread messages: msg "ok" when all are read.
 */
public class MessageBean {

    private String msg;

    public MessageBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
