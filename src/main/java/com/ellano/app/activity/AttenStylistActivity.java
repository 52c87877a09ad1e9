/*
 * Deprecated, empty activity extending the platform Activity directly instead of BaseActivity.
 */
package com.ellano.app.activity;

import android.app.Activity;

@Deprecated
public class AttenStylistActivity extends Activity {
}
