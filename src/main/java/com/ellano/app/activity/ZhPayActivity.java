package com.ellano.app.activity;

import android.app.Activity;

/**
 * 已废弃
 */
@Deprecated
public class ZhPayActivity extends Activity {
}
