package com.ellano.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录状态：登录时写入 "userInfo" 的 loginStatus
 */
public class LoginUtils {

    public static boolean isLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return preferences.getBoolean("loginStatus", false);
    }
}
