package com.a.a;

import android.app.Activity;

/**
 * Stand-in for ImmersionBar under the second short name one caller uses (com.a.a.e); the same
 * class as com.a.a.e_2.
 */
public class e extends e_2 {

    protected e(Activity activity) {
        super(activity);
    }

    public static e a(Activity activity) {
        return new e(activity);
    }

    @Override
    public e a(boolean isDarkFont, float statusAlpha) {
        super.a(isDarkFont, statusAlpha);
        return this;
    }
}
