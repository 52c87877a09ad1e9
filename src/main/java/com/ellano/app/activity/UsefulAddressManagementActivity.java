package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

/**
 * 地址管理（已废弃）
 */
@Deprecated
public class UsefulAddressManagementActivity extends BaseActivity {
}
