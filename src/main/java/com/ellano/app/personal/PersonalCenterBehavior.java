/*
 * Lets an AppBarLayout header zoom when the user pulls down past its top, and settle back when the
 * gesture ends. On first layout it looks up the views tagged ovedrScroll and ovedrScrollHead.
 * Pre-scroll events with negative dy scale both views by up to 1.5 and move the bar's bottom down,
 * and positive dy shrinks them again. onStopNestedScroll then calls animateBack to return to scale
 * 1 and the recorded height. A fast fling sets shouldAnimate false so the return snaps instead of
 * animating, and scrolls matching none of these cases go to the default AppBarLayout behavior.
 */
package com.ellano.app.personal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;

public class PersonalCenterBehavior extends AppBarLayout.Behavior {

    /**
     * Drag distance built up in the current pull, between 0 and maxDragDistance; animateBack
     * resets it to 0.
     */
    private float totalDy;
    private int targetHeight;
    private int parentHeight;
    /**
     * Bottom set on the bar at the last zoom step; animateBack moves it from here back to
     * parentHeight.
     */
    private int lastBottom;
    private float lastScale;
    private boolean shouldAnimate;
    private long lastCallbackTime = 0;
    /**
     * Minimum gap in milliseconds between two onScaleEnd calls.
     */
    private long callbackIntervalMs = 2500;
    private View scaleTarget;
    private View headView;
    private View photoView;
    /**
     * Static, so the value from the latest constructor is shared by every instance; it is 120dp
     * converted to pixels.
     */
    private static float maxDragDistance;
    private ScaleEndListener scaleEndListener;

    public PersonalCenterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxDragDistance = DisplayUtils.dp2px(context, 120.0f);
    }

    private void initSizes(AppBarLayout abl) {
        // Children are no longer clipped, so the enlarged header can draw outside the bar's
        // bounds.
        abl.setClipChildren(false);
        // Heights are read once, after the first layout, and become the rest size that the zoom
        // grows from and returns to.
        parentHeight = abl.getHeight();
        targetHeight = scaleTarget.getHeight();
        LogUtils.log("bzf", "mParentHeight=" + parentHeight + ",mTargetHeight=" + targetHeight);
    }

    private void animateBack(final AppBarLayout abl) {
        // Does nothing when no pull was recorded (totalDy is 0), so an ordinary scroll that ends
        // leaves the layout alone.
        if (totalDy > 0) {
            totalDy = 0;
            if (shouldAnimate) {
                ValueAnimator va = ValueAnimator.ofFloat(lastScale, 1.0f).setDuration(300);
                va.setInterpolator(new AccelerateDecelerateInterpolator());
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        Float value = (Float) valueAnimator.getAnimatedValue();
                        scaleTarget.setScaleX(value);
                        scaleTarget.setScaleY(value);
                        headView.setScaleX(value);
                        headView.setScaleY(value);
                        // The bottom follows the animation fraction linearly from lastBottom to
                        // parentHeight; with lastBottom = parentHeight + 50, a fraction of 0.5
                        // gives parentHeight + 25.
                        float target = lastBottom - (lastBottom - parentHeight) * valueAnimator.getAnimatedFraction();
                        abl.setBottom((int) target);
                    }
                });
                va.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) { }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Notify at most once per callback interval
                        if (lastCallbackTime <= 0) {
                            lastCallbackTime = System.currentTimeMillis();
                            if (scaleEndListener != null)
                                scaleEndListener.onScaleEnd();
                        } else {
                            long tmpTime = System.currentTimeMillis();
                            if (tmpTime - lastCallbackTime >= callbackIntervalMs) {
                                lastCallbackTime = tmpTime;
                                if (scaleEndListener != null)
                                    scaleEndListener.onScaleEnd();
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) { }

                    @Override
                    public void onAnimationRepeat(Animator animator) { }
                });
                va.start();
            } else {
                scaleTarget.setScaleX(1.0f);
                scaleTarget.setScaleY(1.0f);
                headView.setScaleX(1.0f);
                headView.setScaleY(1.0f);
                abl.setBottom(parentHeight);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Each new nested scroll turns the animated return back on, undoing an earlier fling's
        // choice.
        shouldAnimate = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        animateBack(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        // Pulling down past the top enlarges the header; scrolling back up shrinks it again
        if (scaleTarget != null && dy < 0 && abl.getBottom() >= parentHeight) {
            totalDy += -dy;
            totalDy = Math.min(totalDy, maxDragDistance);
            // Scale grows linearly from 1 with no pull to 1.5 at maxDragDistance; with
            // maxDragDistance at 360 px, a 180 px pull gives 180 / 360 / 2 + 1 = 1.25.
            lastScale = Math.max(1f, (totalDy / maxDragDistance) / 2f + 1f);
            scaleTarget.setScaleX(lastScale);
            scaleTarget.setScaleY(lastScale);
            headView.setScaleX(lastScale);
            headView.setScaleY(lastScale);
            // Scaling about the centre puts half of the extra height below it, so the bottom moves
            // by targetHeight / 2 * (scale - 1). With targetHeight 400 and scale 1.25 that is 200
            // * 0.25 = 50 px; targetHeight / 2 is integer division.
            lastBottom = parentHeight + (int)((targetHeight / 2 * (lastScale - 1)));
            LogUtils.log("bzf", "dy=" + dy + "mTotalDy=" + totalDy + ",mLastScale=" + lastScale + ",mLastBottom=" + lastBottom);

            abl.setBottom(lastBottom);
        }else if (scaleTarget != null && dy > 0 && abl.getBottom() > parentHeight) {
            // totalDy is floored at 0. Math.max keeps the scale from going below 1.
            totalDy = Math.max(0f, totalDy - dy);
            lastScale = Math.max(1f, (totalDy / maxDragDistance) / 2f + 1f);
            scaleTarget.setScaleX(lastScale);
            scaleTarget.setScaleY(lastScale);
            headView.setScaleX(lastScale);
            headView.setScaleY(lastScale);
            lastBottom = parentHeight + (int)((targetHeight / 2 * (lastScale - 1)));
            abl.setBottom(lastBottom);
            // Holding the scrolling view at 0 while the header shrinks makes the upward drag
            // shrink the header instead of scrolling the content; super is not called in this
            // branch.
            target.setScrollY(0);
        } else
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handledLayout = super.onLayoutChild(parent, abl, layoutDirection);
        LogUtils.log("bzf", "onLayoutChild---handled=" + handledLayout);
        if (scaleTarget == null) {
            // Views are found by tag on the first layout that finds ovedrScroll; while it is
            // absent, scaleTarget stays null, the lookup repeats on later layouts and both zoom
            // branches stay off.
            scaleTarget = parent.findViewWithTag("ovedrScroll");
            headView = parent.findViewWithTag("ovedrScrollHead");
            photoView = parent.findViewWithTag("ovedrScrollPhoto");
            if (scaleTarget != null)
                initSizes(abl);
        }
        return handledLayout;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // Only a positive velocity above 100 turns the animation off, and the next animateBack
        // then snaps the scale and the bottom straight back.
        if (velocityY > 100)
            shouldAnimate = false;
        LogUtils.log("bzf", "onNestedPreFling---velocityY=" + velocityY);
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        LogUtils.log("bzf", "onNestedFling---velocityY=" + velocityY + ",consumed=" + consumed);
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public interface ScaleEndListener {
        void onScaleEnd();
    }
}
