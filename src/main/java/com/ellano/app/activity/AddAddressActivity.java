/*
 * Declares an empty, deprecated activity whose behavior comes entirely from BaseActivity.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

@Deprecated
public class AddAddressActivity extends BaseActivity {
}
