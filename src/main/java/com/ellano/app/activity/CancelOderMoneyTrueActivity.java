/*
 * Declares an activity with no members beyond its base activity.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

public class CancelOderMoneyTrueActivity extends BaseActivity {
}
