/*
 * Saves the logged-in User to the "userInfo" preferences under "userLogined" as Gson JSON and
 * reads it back. Saving null writes an empty value, which getUser then returns as null.
 */
package com.ellano.app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ellano.app.bean.User;

/**
 * 用户存储模块
 */

public class UserStorage {

    /**
     * 获得用户登录信息
     */
    public static User getUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userLogined = prefs.getString("userLogined", "");

        User user = null;
        // A missing key falls back to "", so both a missing and a cleared entry give null.
        if (!TextUtils.isEmpty(userLogined)) {
            Gson gson = new Gson();

            user = gson.fromJson(userLogined, User.class);
        }

        return user;
    }

    /**
     * 保存用户登录信息
     */
    public static void saveUser(User user, Context context) {

        SharedPreferences mPrefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();

        if (user == null) {
            editor.putString("userLogined", "");
        } else {
            Gson gson = new Gson();
            String listJson = gson.toJson(user);
            editor.putString("userLogined", listJson);
        }

        // commit writes to disk before returning, so a getUser call made afterwards sees the new
        // value.
        editor.commit();

    }
}
