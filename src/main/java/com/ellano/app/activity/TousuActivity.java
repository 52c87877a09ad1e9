package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

/**
 * 投诉建议
 */
@Deprecated
public class TousuActivity extends BaseActivity{
}
