/*
 * Deprecated, empty subclass of the platform Activity with no members.
 */
package com.ellano.app.activity;

import android.app.Activity;

@Deprecated
public class OrderMessageDetailActivity extends Activity {

}
