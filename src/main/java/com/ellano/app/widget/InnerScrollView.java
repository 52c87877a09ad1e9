/*
 * A ScrollView meant to sit inside another ScrollView, deciding per gesture whether the outer view
 * may intercept touches. On press it blocks the outer view only when its own content overflows and
 * the outer view is already scrolled to its end. On release it lets the outer view intercept
 * again. setParentScrollView must be called first; until then both touch methods act as a plain
 * ScrollView.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InnerScrollView extends ScrollView {

    private ScrollView parentScrollView;
    int currentY;
    /**
     * Set once this view keeps a downward drag, so reaching its own top mid-gesture does not hand
     * control back; cleared on up or cancel.
     */
    boolean flag = false;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getParentMaxScrollValue() {
        // Example: outer content 1500 px tall in a 1000 px viewport gives 500.
        return parentScrollView.getChildAt(0).getMeasuredHeight() - parentScrollView.getMeasuredHeight();
    }

    private boolean isNeedScroll() {
        return getChildAt(0).getMeasuredHeight() > getMeasuredHeight();
    }

    private void setParentScrollAble(boolean flag) {
        // Passing true to requestDisallowInterceptTouchEvent stops the outer view from
        // intercepting, hence the negation.
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (parentScrollView != null) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                currentY = (int) e.getY();
                if (isNeedScroll() && parentScrollView.getScrollY() >= getParentMaxScrollValue()) {
                    /** 父view当前滚动位置大于等于父view可滚动的距离时，需要处理滚动事件 */
                    setParentScrollAble(false);
                }
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                setParentScrollAble(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (parentScrollView != null){
            if (ev.getAction() != MotionEvent.ACTION_DOWN) {
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    int currentScrollY = getScrollY();
                    int move = (int) ev.getY();
                    // currentY is only set on ACTION_DOWN, so this compares against the gesture's
                    // start point.
                    if (currentY < move) {
                        if (currentScrollY <= 0 && !flag) {
                            // 当滑动到顶时，交给父view处理滚动事件
                            setParentScrollAble(true);
                            // Returns false without calling super, so this view does not consume
                            // the move.
                            return result;
                        } else {
                            flag = true;
                            setParentScrollAble(false);
                        }
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    flag = false;
                }
            }
        }
        result = super.onTouchEvent(ev);
        return result;
    }


    public void setParentScrollView(ScrollView scrollView) {
        parentScrollView = scrollView;
    }
}
