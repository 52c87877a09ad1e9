/*
 * Handles the callbacks from the Weibo login screen started by WBAuthActivity. onComplete builds a
 * b_2 from the result bundle and keeps it. When the object's a() check passes, it stores its text
 * form in preferences, shows toasts and opens MainActivity; otherwise it shows a failure toast.
 * onCancel hands control back through the activity's onAuthCanceled, and onWeiboException shows
 * the error message.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ellano.app.main.MainActivity;
import com.sina.weibo.sdk.b.b_2;

/**
 * 微博授权监听器
 */

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
    private WBAuthActivity activity;
    /**
     * Holds the object from the last onComplete, whether or not it passed the check, because
     * rememberToken runs before the check.
     */
    public b_2 accessToken;

    public WeiboAuthListener(WBAuthActivity activity) {
        this.activity = activity;
    }

    private b_2 rememberToken(b_2 newToken) {
        this.accessToken = newToken;
        return this.accessToken;
    }

    /**
     * Writes toString() of the object under "AccessToken" in the private "WeiBo" preferences, and
     * commit() writes it synchronously before the toast is shown.
     */
    private void saveToken(b_2 newToken) {
        SharedPreferences preferences = activity.getSharedPreferences("WeiBo", Context.MODE_PRIVATE);
        preferences.edit().putString("AccessToken", newToken.toString()).commit();
    }

    @Override
    public void onComplete(Bundle bundle) {
        b_2 newToken = b_2.a(bundle);
        rememberToken(newToken);
        if (newToken.a()) {
            saveToken(newToken);
            Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
            String uid = newToken.b();
            String time = newToken.d();
            // 不输出令牌本身
            System.out.println("微博的 " + uid + time);

            // MainActivity is started on top of the auth activity, and nothing here finishes the
            // auth activity.
            Intent intent=new Intent(activity, MainActivity.class);
            activity.startActivity(intent);

            Toast.makeText(activity, "正常登录示例平台", Toast.LENGTH_SHORT).show();

        } else {
            // When the check fails, any "code" value in the bundle is added to the toast, and a
            // missing code leaves only the base message.
            String code = bundle.getString("code");
            String message = "获取认证失败";
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        // Unlike the failure and exception paths, cancelling also notifies the activity so that it
        // can react.
        activity.onAuthCanceled();
    }

    @Override
    public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException exception) {
        Toast.makeText(activity, "认证异常" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        exception.printStackTrace();
    }
}
