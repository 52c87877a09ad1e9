package com.ellano.app.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 登录
 */
@Deprecated
public class ThirdLoginActivity extends FragmentActivity{
}
