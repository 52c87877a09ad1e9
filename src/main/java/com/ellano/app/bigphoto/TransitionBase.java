/*
 * Holds the shared state for activity content transitions: the activity, the decor view's first
 * child as the animated view, and a transparent ColorDrawable installed as the window background.
 * Subclasses animate getView and call restoreOpacity or fadeOutAndFinish when they finish.
 */
package com.ellano.app.bigphoto;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class TransitionBase {
    private TimeInterpolator interpolator;
    /**
     * Default duration in ms, used when setDuration is not called.
     */
    private long duration = 300L;

    protected Activity activity;
    protected Drawable background;
    protected View view;

    public TransitionBase(Activity activity) {
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.activity = activity;

        background = new ColorDrawable(Color.TRANSPARENT);
        // getChildAt returns null when the decor view has no children, and later calls on view
        // would then throw.
        view = ((ViewGroup) getActivity().getWindow().getDecorView()).getChildAt(0);

        // The transparent window background lets whatever is behind the activity show around the
        // scaled content.
        this.activity.getWindow().setBackgroundDrawable(background);
    }

    protected void restoreOpacity() {
        view.setAlpha(1);
        background.setAlpha(255);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    protected void fadeOutAndFinish() {
        view.setAlpha(0);
        background.setAlpha(0);
        activity.finish();
        // Passing 0, 0 suppresses the system close animation, because the scale-out has already
        // played.
        activity.overridePendingTransition(0, 0);
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public long getDuration() {
        return duration;
    }
}
