/*
 * Shows a temporary view for the length of an animation, then detaches it from its parent and
 * optionally reveals a second view. BigPhotoController passes its overlay as hiddenView and null
 * as shownView.
 */
package com.ellano.app.bigphoto;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/**
 * AnimatorListener that shows a temporary view during the animation,
 * then removes it and reveals another view.
 */
public class ViewSwapListener implements Animator.AnimatorListener {

    private View hiddenView;
    private View shownView;

    public ViewSwapListener(View hiddenView, View shownView) {
        this.hiddenView = hiddenView;
        this.shownView = shownView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hiddenView.setVisibility(View.INVISIBLE);
        ((ViewGroup) hiddenView.getParent()).removeView(hiddenView);
        if (shownView != null) {
            shownView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        hiddenView.setVisibility(View.VISIBLE);
    }
}
