/*
 * Reads the logged-in flag and the selected city from shared preferences, and replays a stored
 * mobile and password against loginUrl. Login state lives in the "userInfo" preferences and the
 * city in "ELLANO". autoLogin sends the user to NewLoginActivity when either credential is
 * missing. On an OK response it sets loginStatus, stores the profile through UserStorage and hands
 * the JPush registration ID to JPushManager.
 */
package com.ellano.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.bean.LoginResult;
import com.ellano.app.citylist.City;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.notification.JPushManager;
import com.ellano.app.user.UserStorage;

/**
 * 登录状态：登录时写入 "userInfo" 的 loginStatus
 */
public class LoginUtils {

    private static long lastAutoLoginTime = 0L;

    public static boolean isLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install counts as logged out. In this class only autoLogin
        // sets the flag to true.
        return preferences.getBoolean("loginStatus", false);
    }

    /** 获取当前选择的城市
     * @param context
     *
     * @return
     */
    public static City getSelectedCity(Context context) {
        SharedPreferences preferences =context.getSharedPreferences("ELLANO", Context.MODE_PRIVATE);
        City city = new City();
        // With no stored selection, the default city JSON is parsed instead. Malformed stored JSON
        // makes Gson throw, since nothing here catches it.
        String json = preferences.getString("selectedCity", getDefaultCityJson());
        city = new Gson().fromJson(json,City.class);
        return city;
    }


    /** 获取默认城市的json
     * @return
     */
    public static String getDefaultCityJson() {
        // Builds the fallback city in code and serializes it, so it goes through the same fromJson
        // path as a stored selection.
        City defaultCity = new City();
        defaultCity.city_name = "广州市";
        defaultCity.province_id = 440000;
        defaultCity.city_id = 440100;
        defaultCity.lon = "113.2333323";
        defaultCity.lat = "23.16667";
        defaultCity.hit = true;
        defaultCity.py_name = "GUANGZHOU";
        defaultCity.isChanged = false;
        String jsonStr = new Gson().toJson(defaultCity);
        return jsonStr;
    }

    public static void autoLogin(final Activity activity) {
        final SharedPreferences preferences = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String mobile = preferences.getString("mobile", "");

        String password = preferences.getString("password", "");
        // Empty or absent credentials skip the request: the user sees a toast and the login
        // screen, and loginStatus is left unchanged.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            Toast.makeText(activity,"请先登录",Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity,NewLoginActivity.class));
            return;
        }

        // OkGo runs the request asynchronously, so autoLogin returns before any response. Only
        // onSuccess is handled here, so a failed request changes no stored state.
        OkGo.<String>post(ApiUrls.loginUrl).params("mobile", mobile)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The mobile is saved before the body is checked, so it is stored even
                        // when the server rejects the login.
                        if (!TextUtils.isEmpty(mobile)) {
                            AccountUtil.saveAccount(activity.getApplicationContext(),mobile);
                        }


                        String json = response.body();
                        LoginResult result;
                        // A body that Gson cannot parse ends the callback without touching
                        // loginStatus or the stored profile.
                        try {
                            result = new Gson().fromJson(json, LoginResult.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The status is compared case-insensitively with "OK". Any other status,
                        // or a null result from an empty body, leaves loginStatus as it was.
                        if (result!=null && "OK".equalsIgnoreCase(result.status)) {

                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("loginStatus",true);
                            // commit writes to disk before returning, unlike the apply used in
                            // AccountUtil.
                            editor.commit();

                            UserStorage.saveUser(result.profile,activity);

                            String registrationID = JPushInterface.getRegistrationID(activity.getApplicationContext());
                            new JPushManager(activity.getApplicationContext()).setAlias(registrationID);

                        }
                    }
                });




    }
}
