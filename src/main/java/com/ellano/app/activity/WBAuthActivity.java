package com.ellano.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ellano.app.base.BaseActivity;
import com.ellano.app.main.MainActivity;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 微博授权页: the host of a Weibo authorization, which it asks Weibo's SSO handler for when it
 * opens. Its listeners (AuthListener, WeiboAuthListener)
 * open the main page on success and hand a cancelled authorization back here, which moves on to
 * the main page and closes this page.
 */
public class WBAuthActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SsoHandler(this).authorize(new WeiboAuthListener(this));
    }

    public void JumpActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void onAuthCanceled() {
        JumpActivity();
    }
}
