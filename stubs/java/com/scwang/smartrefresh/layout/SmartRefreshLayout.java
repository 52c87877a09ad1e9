/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a ViewGroup around one
 * content view. Pulled down while the content is at its top, it shows a header; let go past the
 * header's height it stays open, refreshing, and tells its refresh listener, until
 * finishRefresh closes it. autoRefresh opens it and tells the listener without a pull.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int ANIMATION_DURATION = 250;

    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final int touchSlop;
    private View contentView;

    private OnRefreshListener onRefreshListener;
    private int state = STATE_IDLE;
    private int offset;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        headerView.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setPadding(headerHeight / 6, 0, 0, 0);
        headerView.addView(headerText);
        addView(headerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    // ---- listener and settings ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * This stand-in offers no pull-up loading (the callers load more through their adapters and
     * give no load-more listener), so there is nothing to switch.
     */
    public void setEnableLoadMore(boolean enable) {
    }

    // ---- refresh state ----

    /** Opens the header and tells the listener, once this layout is attached. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_REFRESHING) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** Closes the header; it says whether the refresh succeeded while it closes. */
    public void finishRefresh(boolean success) {
        // The header starts closing at once, over the 250 ms animation. The library's
        // finishRefresh waits a moment after the refresh began and lets its header show the result
        // before closing.
        if (state != STATE_REFRESHING) {
            return;
        }
        state = STATE_IDLE;
        headerProgress.setVisibility(View.GONE);
        headerText.setText(success ? "刷新完成" : "刷新失败");
        animateOffsetTo(0);
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText("正在刷新...");
        animateOffsetTo(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        headerView.setTranslationY(offset);
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
    }

    // ---- pulling ----

    private boolean canContentScrollUp() {
        return contentView != null && contentView.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE && event.getY() - downY > touchSlop && !canContentScrollUp()) {
                    state = STATE_PULLING;
                    if (animator != null) {
                        animator.cancel();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != STATE_PULLING) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) Math.max(0, (event.getY() - downY) / 2);
                setOffset(pulled);
                headerText.setText(pulled >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    state = STATE_IDLE;
                    animateOffsetTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findContentView();
    }

    /**
     * Only the first child that is not the built-in header becomes the content, and every other
     * child is laid over it at the top. The library instead reads up to three children in order:
     * header, content, then footer.
     */
    private void findContentView() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                    contentView.setTranslationY(offset);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int headerWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        headerView.measure(MeasureSpec.makeMeasureSpec(Math.max(headerWidth, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        headerView.layout(left, top - headerHeight, left + headerView.getMeasuredWidth(), top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + params.leftMargin;
            int childTop = top + params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params)
                : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
