package com.ellano.app.entity;

/**
 * Reply that carries only status ("ok" on success) and msg.
 */
public class CommonResponse {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
