/*
 * Stores the login mobile number under the "mobile" key of the private "userInfo" preferences,
 * where autoLogin in LoginUtils reads it back. saveAccount only forwards to saveMobile, so both
 * write the same key.
 */
package com.ellano.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录账号（手机号），写入登录所用的 "userInfo"，登录界面从中读出上次的手机号
 */
public class AccountUtil {

    /**
     * 保存登录账号；账号即手机号
     */
    public static void saveAccount(Context context, String account) {
        saveMobile(context, account);
    }

    public static void saveMobile(Context context, String mobile) {
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        preferences.edit().putString("mobile", mobile).apply();
    }
}
