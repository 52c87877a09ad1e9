/*
 * A ScrollView that can be scrolled by code with an animation and that reports every scroll offset
 * to one listener. smoothMove starts the ScrollerCompat. Each computeScroll pass then moves to the
 * scroller's current Y until the animation finishes, after which ScrollView's own scroll handling
 * resumes.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动父ScrollView，方便的控制父ScrollView的位移
 */
public class OuterScrollView extends ScrollView {

    private ScrollerCompat mScrollerCompat;
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public OuterScrollView(Context context) {
        this(context, null);
    }

    public OuterScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuterScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScrollerCompat = ScrollerCompat.create(context);
    }

    @Override
    public void computeScroll() {
        // invalidate schedules another draw, which calls computeScroll again, so each frame
        // advances the animation one step.
        if (mScrollerCompat.computeScrollOffset()) {
            scrollTo(0, mScrollerCompat.getCurrY());
            invalidate();
        } else {
            super.computeScroll();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public void setOnScrollListener(OuterScrollView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * 父ScrollView平滑移动
     *
     * @param fy 起始位置
     * @param dy 目标位置
     */
    public void smoothMove(int fy, int dy) {
        // The scroller takes a distance, so the target is turned into dy - fy; smoothMove(100,
        // 400) scrolls 300 pixels down over 500 ms.
        mScrollerCompat.startScroll(0, fy, 0, dy - fy, 500);
        invalidate();
    }
}
