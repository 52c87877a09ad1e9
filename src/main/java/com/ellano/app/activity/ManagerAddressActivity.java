/*
 * Empty, deprecated activity with no behaviour beyond what BaseActivity provides.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

@Deprecated
public class ManagerAddressActivity extends BaseActivity {}
