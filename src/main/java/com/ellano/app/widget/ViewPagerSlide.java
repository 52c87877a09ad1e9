/*
 * A ViewPager whose swipe paging stays off until setSlide(true) is called, because isSlide starts
 * false.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *  通过setSlide控制ViewPager是否拦截触摸事件进行左右滑动
 */
public class ViewPagerSlide extends ViewPager {

    //是否可以进行滑动
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When isSlide is false the && short-circuits, so the pager never sees the event and
        // cannot begin a drag.
        return isSlide && super.onInterceptTouchEvent(event);

    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }
}
