/*
 * Delegates reads and writes of the logged-in User to UserStorage, so both paths reach the same
 * stored user.
 */
package com.ellano.app.network.cache;

import android.content.Context;

import com.ellano.app.bean.User;
import com.ellano.app.user.UserStorage;

/**
 * 用户数据缓存
 */
public class UserCache {

    public User getUser(Context context) {
        return UserStorage.getUser(context);
    }

    public void saveUser(Context context, User user) {
        UserStorage.saveUser(user, context);
    }

}
