package com.a.a;

import android.app.Activity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Stand-in for ImmersionBar under the short name the code calls it by (com.a.a.e_2): a(activity) is
 * with, a(dark[, alpha]) statusBarDarkFont, b(flag) keyboardEnable, c(flag) fitsSystemWindows,
 * a() init and b() destroy. The work is done by com.gyf.barlibrary.ImmersionBar.
 */
public class e_2 extends ImmersionBar {

    protected e_2(Activity activity) {
        super(activity);
    }

    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    public e_2 a(boolean isDarkFont) {
        statusBarDarkFont(isDarkFont);
        return this;
    }

    public e_2 a(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public e_2 b(boolean enable) {
        keyboardEnable(enable);
        return this;
    }

    public e_2 c(boolean fits) {
        fitsSystemWindows(fits);
        return this;
    }

    public void a() {
        init();
    }

    public void b() {
        destroy();
    }
}
