package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

/**
 * 手机号验证（已废弃）
 */
@Deprecated
public class ValidateMobileActivity extends BaseActivity {
}
