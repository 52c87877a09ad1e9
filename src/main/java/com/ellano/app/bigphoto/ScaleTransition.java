/*
 * Scales and moves the activity's root content between the source view's rectangle and full screen
 * while keeping it opaque. The constructor copies the source left, top, width and height from
 * ViewOptions. animate(true) grows the content from that rectangle to position 0,0 at scale 1, and
 * animate(false) shrinks it back. When the animation ends, entering restores full opacity, while
 * exiting hides the content and finishes the activity through TransitionBase.
 */
package com.ellano.app.bigphoto;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

/**
 * Animated transition that scales and translates the host activity.
 */
public class ScaleTransition extends TransitionBase {

    /**
     * These hold the source rectangle in screen pixels, as recorded by BigPhotoUtils.buildOptions.
     */
    private float originX;
    private float originY;
    private float originWidth;
    private float originHeight;

    public ScaleTransition(Activity activity, ViewOptions options) {
        super(activity);
        this.originX = options.left;
        this.originY = options.top;
        this.originWidth = options.width;
        this.originHeight = options.height;
    }

    public void animate(final boolean enter) {
        final View view = getView();

        final float fromX;
        final float toX;
        final float fromY;
        final float toY;
        final float fromScaleX;
        final float toScaleX;
        final float fromScaleY;
        final float toScaleY;

        if (enter) {
            fromX = originX;
            toX = 0;

            fromY = originY;
            toY = 0;

            // The start scale is source size over content size: a 270-pixel-wide source over
            // 1080-pixel-wide content gives 0.25.
            fromScaleX = originWidth / getView().getWidth();
            toScaleX = 1;

            fromScaleY = originHeight / getView().getHeight();
            toScaleY = 1;
        } else {
            fromX = 0;
            toX = originX;

            fromY = 0;
            toY = originY;

            fromScaleX = 1;
            toScaleX = originWidth / getView().getWidth();

            fromScaleY = 1;
            toScaleY = originHeight / getView().getHeight();
        }

        // A top-left pivot makes x and y the corner of the scaled content, matching the source
        // view's left and top.
        view.setPivotX(0);
        view.setPivotY(0);

        AnimatorSet set = new AnimatorSet();
        // Alpha stays at 1 for the whole animation.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "x", fromX, toX);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromScaleX, toScaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromScaleY, toScaleY);
        set.addListener(new Animator.AnimatorListener() {

            @Override public void onAnimationCancel(Animator animator) {
            }

            // Entering resets the view and background alpha. Exiting sets both to 0 and finishes
            // the activity with no window animation.
            @Override public void onAnimationEnd(Animator animator) {
                if (enter) {
                    restoreOpacity();
                } else {
                    fadeOutAndFinish();
                }
            }

            @Override public void onAnimationRepeat(Animator animator) {
            }

            @Override public void onAnimationStart(Animator animator) {
            }

        });
        set.play(alpha).with(x).with(y).with(scaleX).with(scaleY);
        // Duration and interpolator come from TransitionBase; the controller sets 300 ms and its
        // shared interpolator.
        set.setDuration(getDuration());
        set.setInterpolator(getInterpolator());
        set.start();
    }
}
