/*
 * Marked deprecated and declares no members beyond its base activity.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

@Deprecated
public class CancelOderMoneyActivity extends BaseActivity {
}
