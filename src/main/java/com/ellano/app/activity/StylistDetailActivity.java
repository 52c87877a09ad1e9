package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

/**
 *美容师详情页
 */
public class StylistDetailActivity extends BaseActivity {
}
