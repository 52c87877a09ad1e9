/*
 * Empty activity that adds no behaviour to the platform Activity class.
 */
package com.ellano.app.activity;

import android.app.Activity;

public class JumpThirdLoginActivity extends Activity {}
