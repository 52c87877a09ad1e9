/*
 * Drives the enter and exit animations of the big-photo screen from the source view's geometry,
 * which arrives in the launch intent. The constructor reads a ViewOptions parcel stored under the
 * key view_option. enter and exit check its visibility and orientation flags and then call
 * startTransition, which starts two animations together. The first is a temporary SimpleDraweeView
 * overlay added to the window's decor view, moved by a RectTransition and removed by a
 * ViewSwapListener when it ends. The second is a ScaleTransition that scales the activity's own
 * content between the source rectangle and full screen. When the flags fail, exit finishes the
 * activity at once with no window animation.
 */
package com.ellano.app.bigphoto;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

/**
 * Description:进出的动画（实现了从Xml布局过渡到BigPhotoActivty）
 */

public class BigPhotoController {
    private Activity activity;//动画所在的activty
    private ViewOptions options;//图片配置参数对象
    private ViewSwapListener listener;
    /**
     * Static, so a single interpolator instance is shared by every controller and by both the
     * overlay and scale animations.
     */
    private static TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public BigPhotoController(Activity activity) {
        this.activity = activity;
        //添加图片配置参数对象
        Bundle bundle = activity.getIntent().getExtras();
        // The assert is checked only when assertions are enabled. Otherwise a missing extras
        // bundle fails on the next line with a NullPointerException.
        assert bundle != null;
        // options stays null when the launcher put no view_option parcel. In that case enter does
        // nothing and exit finishes immediately.
        options = bundle.getParcelable("view_option");
        if (options != null) {
            LogUtils.log("dev", "mViewOptions=" + options.toString());
        }
    }

    /*获取图片的ImageView*/
    private ImageView createImageView(ViewOptions options) {
        SimpleDraweeView copy;
        // No overlay can be drawn without a url, so the animate methods skip the overlay when this
        // returns null.
        if (options == null || options.url == null) {
            return null;
        }

        copy = new SimpleDraweeView(activity);
        GenericDraweeHierarchy hierarchy = copy.getHierarchy();
        // FIT_XY stretches the image to the view's bounds, so the overlay keeps exactly the
        // rectangle it is given while it is scaled.
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        copy.setHierarchy(hierarchy);
        if (!options.url.contains("http://") && !options.url.contains("https://") && !options.url.startsWith("file://")) {
            ImageLoader.loadAutoPlayImage(copy, "http://img.example//upload" + options.url);
        } else {
            ImageLoader.loadAutoPlayImage(copy, options.url);
        }
        return copy;
    }

    /**
     * The overlay animation and the scale animation are started independently and run in parallel.
     */
    private void startTransition(final ViewOptions options, final boolean enter) {
        if (enter) {
            animateEnter(options);
        } else {
            animateExit(options);
        }
        startScaleAnimation(options, enter);
    }

    private void animateEnter(final ViewOptions options) {
        final ImageView transitionImage = createImageView(options);
        if (transitionImage == null) {
            return;
        }
        // The overlay stays invisible until ViewSwapListener.onAnimationStart shows it, so it does
        // not appear before the animation begins.
        transitionImage.setVisibility(View.INVISIBLE);
        // The overlay starts at the source view's measured size and screen position.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(options.width, options.height);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(transitionImage, params);
        transitionImage.setX(options.left);
        transitionImage.setY(options.top);

        // Get the final bounds for the expanded view.
        final Rect finalBounds = new Rect(0, 0,
                (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f),
                (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8f));

        // finalBounds targets 80% of the display anchored at the top-left; on a 1080x1920 screen
        // that is 864x1536. The shown view is null, so the listener only reveals the overlay at
        // start and detaches it at end.
        listener = new ViewSwapListener(transitionImage, null);
        final RectTransition transition = new RectTransition();
        // 0.8 x 300 gives 240 ms, which is shorter than the 300 ms scale animation.
        transition.setDuration((long) (0.8f * 300.0f));
        transition.setInterpolator(interpolator);
        transition.setListener(listener);

        // Posting defers the animation until after layout, so RectTransition reads the overlay's
        // real screen location and size.
        transitionImage.post(new Runnable() {
            @Override public void run() {
                // Alpha goes from 1 to 0, so the overlay fades out while it grows toward
                // finalBounds.
                transition.animate(transitionImage, finalBounds, 0, 0, 1.0f, 0.0f);
            }
        });
    }

    /* 设置动画 Transition*/
    private void startScaleAnimation(final ViewOptions options, final boolean enter) {
        // The scale animation runs only if the source view was largely visible and the
        // orientation-known state at launch matches the current one.
        if (options.largelyVisible && options.orientationKnown == BigPhotoUtils.isOrientationKnown(activity)) {
            final ScaleTransition transition = new ScaleTransition(activity, options);
            transition.setInterpolator(interpolator);
            transition.setDuration(300L);
            // Posted to the decor view so the content has been laid out before ScaleTransition
            // divides by its width and height.
            activity.getWindow().getDecorView().post(new Runnable() {
                public void run() {
                    transition.animate(enter);
                }
            });
        }
    }

    private void animateExit(final ViewOptions options) {
        final ImageView transitionImage = createImageView(options);
        if (transitionImage == null) {
            return;
        }

        transitionImage.setVisibility(View.INVISIBLE);
        // On exit the overlay starts covering the full display at 0,0 and shrinks to the source
        // rectangle.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(transitionImage, params);
        transitionImage.setX(0);
        transitionImage.setY(0);

        final Rect finalBounds = new Rect(options.left, options.top, options.left + options.width, options.top + options.height);
        listener = new ViewSwapListener(transitionImage, null);
        final RectTransition transition = new RectTransition();
        transition.setDuration(300L);
        transition.setInterpolator(interpolator);
        transition.setListener(listener);
        transitionImage.post(new Runnable() {
            @Override public void run() {
                // Here alpha goes from 0 to 1, so the overlay fades in as it returns to the source
                // spot.
                transition.animate(transitionImage, finalBounds, 0, 0, 0.0f, 1.0f);
            }
        });
    }

    public ViewOptions getOptions() {
        return options;
    }

    /*开启过渡动画*/
    public void enter() {
        // enter also needs a url, but exit does not, because exit must still close the screen.
        if (options != null && options.url != null && options.largelyVisible && options.orientationKnown) {
            startTransition(options, true);
        }
    }

    /*关闭过渡动画*/
    public void exit() {
        // With no options, a mostly hidden source or an unknown orientation, the screen closes
        // immediately and overridePendingTransition(0, 0) suppresses the window animation.
        if (options != null && options.largelyVisible && options.orientationKnown) {
            startTransition(options, false);
        } else {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
