/*
 * Generic envelope for a server reply: a payload, a numeric status code that several presenters
 * compare with 1 before reading the data, and a message.
 */
package com.ellano.app.network;

public class ApiResponse<T>{

    private T data;
    private int code;
    private String message;

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
