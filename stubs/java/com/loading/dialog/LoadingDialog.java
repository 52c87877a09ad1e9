package com.loading.dialog;

import android.app.Activity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Stand-in for ImmersionBar under the name LoadingDialog that the code imports from eight packages
 * (com.loading.dialog, com.widget.loading, com.ui.widget, com.thirdparty.dialog, com.statusbar.tint,
 * com.library.widget, com.helper.dialog, com.widget.dialog; the callers are pointed at this one).
 * Every caller uses it as the status bar helper: made from the activity in onCreate with
 * (dark font, alpha) = (true, 0.2f), applied at once, released in onDestroy, the same calls the
 * other screens make on ImmersionBar. The callers name those steps differently, so each name is
 * kept: with/create/from, configure/config/setup/setDim/setDarkFont/darkFont, init/show/apply,
 * destroy/dismiss.
 */
public class LoadingDialog extends ImmersionBar {

    protected LoadingDialog(Activity activity) {
        super(activity);
    }

    public static LoadingDialog with(Activity activity) {
        return new LoadingDialog(activity);
    }

    public static LoadingDialog create(Activity activity) {
        return with(activity);
    }

    public static LoadingDialog from(Activity activity) {
        return with(activity);
    }

    public LoadingDialog configure(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    public LoadingDialog config(boolean isDarkFont, float statusAlpha) {
        return configure(isDarkFont, statusAlpha);
    }

    public LoadingDialog setup(boolean isDarkFont, float statusAlpha) {
        return configure(isDarkFont, statusAlpha);
    }

    public LoadingDialog setDim(boolean isDarkFont, float statusAlpha) {
        return configure(isDarkFont, statusAlpha);
    }

    public LoadingDialog setDarkFont(boolean isDarkFont, float statusAlpha) {
        return configure(isDarkFont, statusAlpha);
    }

    public LoadingDialog darkFont(boolean isDarkFont, float statusAlpha) {
        return configure(isDarkFont, statusAlpha);
    }

    public void show() {
        init();
    }

    public void apply() {
        init();
    }

    public void dismiss() {
        destroy();
    }
}
