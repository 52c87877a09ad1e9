/*
 * Starts a WeChat OAuth login. It creates and registers a WeChat API object, checks that WeChat is
 * installed, and then passes the request to WeixinLogin.
 */
package com.ellano.app.utils;

import android.content.Context;
import android.widget.Toast;

import com.ellano.app.policy.WeixinLogin;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */
public class WeChatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 请求微信授权登录；授权结果由微信回调后以 "LoginActivity.authorization_login" 广播送回登录界面
     */
    public static void weChatLogin(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // The app is registered with WeChat before the API object is used.
        api.registerApp(APP_ID);
        // When WeChat is missing, the user sees a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        new WeixinLogin(api).SendWXOAuth();
    }
}
