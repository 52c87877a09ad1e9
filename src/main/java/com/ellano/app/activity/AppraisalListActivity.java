/*
 * Empty activity that adds nothing to BaseActivity and, unlike its neighbors, is not deprecated.
 */
package com.ellano.app.activity;

import com.ellano.app.base.BaseActivity;

public class AppraisalListActivity extends BaseActivity {
}
