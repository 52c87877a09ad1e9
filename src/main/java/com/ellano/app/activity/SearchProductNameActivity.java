package com.ellano.app.activity;

import android.app.Activity;

/**
 * 搜索商品名字
 */

@Deprecated
public class SearchProductNameActivity extends Activity {
}
