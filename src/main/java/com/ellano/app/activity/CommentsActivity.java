/*
 * Declares an empty, deprecated activity that adds nothing to the platform Activity.
 */
package com.ellano.app.activity;

import android.app.Activity;

@Deprecated
public class CommentsActivity extends Activity {}
