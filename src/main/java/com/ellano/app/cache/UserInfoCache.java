/*
 * Persists the logged-in User as Gson JSON under the key userLogined in the private userInfo
 * preferences, and reads it back with the same key.
 */
package com.ellano.app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ellano.app.bean.User;

public class UserInfoCache {
	
	/**
	 * 缓存登陆用户
	 *
	 */
	public static void saveUser(User user,Context context){
		SharedPreferences preferences = context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor= preferences.edit();
		// A null user is stored as an empty string, which getUser turns back into null, so saving
		// null clears the cached user.
		if(user==null){
			editor.putString("userLogined", "");
		}else{
			String user_json = new Gson().toJson(user);
			editor.putString("userLogined", user_json);
		}
		// commit writes synchronously before saveUser returns, so a getUser call right after sees
		// the new value.
		editor.commit();
	}
	/**
	 * 获取登陆用户
	 */
	public static User getUser(Context context){
		SharedPreferences preferences = context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		String json = preferences.getString("userLogined", "");
		return TextUtils.isEmpty(json)?null:new Gson().fromJson(json, User.class);
	}
}
