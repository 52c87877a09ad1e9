package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

/**
 * 常用地址
 */
@Deprecated
public class UsefulAddressActivity extends BaseActivity {
}
