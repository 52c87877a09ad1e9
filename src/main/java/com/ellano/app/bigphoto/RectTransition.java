/*
 * Animates a view from its current on-screen rectangle to a target rectangle while changing its
 * alpha. Translation, scale and alpha play together in one AnimatorSet. Duration, interpolator and
 * listener are set before animate is called, and the controller sets a ViewSwapListener in both of
 * its uses.
 */
package com.ellano.app.bigphoto;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class RectTransition {
    private ViewSwapListener listener;
    /**
     * Default duration of 300 ms, used when setDuration is not called.
     */
    private long duration = 300L;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Transitions a view to specified location and dimensions. Supports X/Y
     * scale and offset.
     */
    public void animate(View view, Rect finalRect, int offsetX, int offsetY,
            float fromAlpha, float toAlpha) {
        // Determine initial view bounds.
        int[] screenLocation = new int[2];
        // The start rectangle comes from the view's current screen position and laid-out size, so
        // the view must be laid out before animate runs.
        view.getLocationOnScreen(screenLocation);
        Rect initialBounds = new Rect();
        initialBounds.left = screenLocation[0];
        initialBounds.top = screenLocation[1];
        initialBounds.right = initialBounds.left + view.getWidth();
        initialBounds.bottom = initialBounds.top + view.getHeight();

        initialBounds.offset(0, -offsetX);
        // offset changes finalRect in place, so a non-zero offsetY also alters the caller's Rect.
        finalRect.offset(0, -offsetY);

        // Scale for start transition
        view.setPivotX(0);
        // With the pivot at the top-left, scaling grows the view rightward and downward, so x and
        // y alone place its corner.
        view.setPivotY(0);
        // Each scale ratio is target size over start size. A 100x100 view aimed at a 400x300 rect
        // gets scaleX 4 and scaleY 3. A zero-sized start gives an infinite or NaN ratio.
        final float ratioX = ((float) finalRect.width())
                / ((float)
                        initialBounds.width());
        final float ratioY = ((float) finalRect.height())
                / ((float) initialBounds.height());

        AnimatorSet set = new AnimatorSet();
        // 动画变化：alpha从fromAlpha到toAlpha;x,y从初始位置移动到目标位置;scaleX从1到宽度的缩放比例;scaleY同理
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "x", initialBounds.left,
                finalRect.left);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "y", initialBounds.top, finalRect.top);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, ratioX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, ratioY);
        set.play(alpha).with(x).with(y).with(scaleX).with(scaleY);
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        // The stored listener's start and end callbacks show the overlay and then remove it.
        set.addListener(listener);
        set.start();
    }

    public void setListener(ViewSwapListener listener) {
        this.listener = listener;
    }
}
