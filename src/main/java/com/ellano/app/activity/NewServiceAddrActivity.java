/*
 * Activity that subclasses BaseActivity and declares no members of its own.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

public class NewServiceAddrActivity extends BaseActivity{


}
