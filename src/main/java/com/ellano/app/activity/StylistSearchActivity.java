package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

/**
 * 美容师搜索
 */
@Deprecated
public class StylistSearchActivity extends BaseActivity {
}
