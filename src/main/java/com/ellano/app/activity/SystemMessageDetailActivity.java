package com.ellano.app.activity;

import android.app.Activity;

/**
 * 系统消息详情
 */
@Deprecated
public class SystemMessageDetailActivity extends Activity {
}
