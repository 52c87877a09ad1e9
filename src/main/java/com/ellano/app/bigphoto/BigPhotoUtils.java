/*
 * Captures a source view's on-screen geometry and display state into a ViewOptions parcel for the
 * big-photo screen. createArguments stores it under the key view_option, which BigPhotoController
 * reads back from the launching intent.
 */
package com.ellano.app.bigphoto;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * 大图工具类
 */
public class BigPhotoUtils {
    /*参数打包*/
    public static Bundle createArguments(View view, String url) {
        Bundle args = new Bundle();
        args.putParcelable("view_option", buildOptions(view, url));
        return args;
    }

    /** 方向是否知道 (手机方向是否已知)*/
    public static boolean isOrientationKnown(Activity activity) {
        // ORIENTATION_UNDEFINED is the only value treated as unknown, so portrait and landscape
        // both count as known.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED;
    }

    /** 目标图片可见部分的宽和高是否都不少于自身的30%*/
    public static boolean isLargelyVisible(View view) {
        Rect visibleRect = new Rect();
        boolean globalVisible = view.getGlobalVisibleRect(visibleRect);
        // For a 200x100 view whose visible part is 50x100, the check fails because 50 < 60. A view
        // with no global visible rect always fails.
        return globalVisible
                && !(visibleRect.width() < view.getWidth() * 0.3f)
                && !(visibleRect.height() < view.getHeight() * 0.3f);
    }

    /* 创建图片配置参数对象*/
    private static ViewOptions buildOptions(View view, String url) {
        ViewOptions options = new ViewOptions();
        options.url = url;
        // The view's context must be an Activity, or this cast throws ClassCastException.
        options.fullScreen = isFullscreen((Activity) view.getContext());
        options.orientationKnown = isOrientationKnown((Activity) view.getContext());
        options.largelyVisible = isLargelyVisible(view);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        options.left = location[0];
        options.top = location[1];
        // Measured sizes are used, so the view must already have been measured for the width and
        // height to be nonzero.
        options.width = view.getMeasuredWidth();
        options.height = view.getMeasuredHeight();
        return options;
    }

    //当前是否为全屏模式
    public static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

}
