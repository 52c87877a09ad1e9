package com.ellano.app.activity;

import android.content.Intent;

import com.ellano.app.base.BaseActivity;
import com.ellano.app.main.MainActivity;

/**
 * 微博授权页: the host of a Weibo authorization. Its listeners (AuthListener, WeiboAuthListener)
 * open the main page on success and hand a cancelled authorization back here, which moves on to
 * the main page and closes this page.
 */
public class WBAuthActivity extends BaseActivity {

    public void JumpActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void onAuthCanceled() {
        JumpActivity();
    }
}
