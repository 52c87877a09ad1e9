package com.ellano.app.entity;

import com.ellano.app.bean.User;

/**
 * 用户信息: status, msg and the logged-in user in data.
 */
public class GetUserInfoResponse extends CommonResponse {
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
