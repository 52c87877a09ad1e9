/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): a vertical layout
 * around a scrolling view (the refreshable view). Pulled down at the view's top (or up at its
 * end, as the Mode allows) it shows a loading layout; let go past that layout's height it stays
 * open, tells the OnRefreshListener2, and closes again on onRefreshComplete(). Views written
 * inside it in a layout file go into the refreshable view.
 */
package com.handmark.pulltorefresh.library;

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

/**
 * Moves its own scroll offset to reveal a header or footer that sits just outside its bounds.
 * Unlike the library, it judges whether an end is reached with canScrollVertically instead of the
 * subclass checks isReadyForPullStart and isReadyForPullEnd. Its loading layout is a progress
 * wheel and a label with fixed strings, not the library's rotating image with string resources.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final int ANIMATION_DURATION = 250;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int loadingHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener2;
    /** The layout being pulled or refreshing, or null when at rest. */
    private LoadingLayout pulled;
    private boolean refreshing;
    private float downY;
    private ValueAnimator animator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = new LoadingLayout(context, "下拉可以刷新", "松开立即刷新", "正在刷新...");
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        headerParams.topMargin = -loadingHeight;
        super.addView(headerLayout, -1, headerParams);

        refreshableView = createRefreshableView(context, attrs);
        // It is made from this layout's attributes for its looks; padding and visibility stay with this layout.
        refreshableView.setPadding(0, 0, 0, 0);
        refreshableView.setVisibility(VISIBLE);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footerLayout = new LoadingLayout(context, "上拉可以加载", "松开立即加载", "正在加载...");
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight);
        footerParams.bottomMargin = -loadingHeight;
        super.addView(footerLayout, -1, footerParams);
    }

    /** Makes the scrolling view this layout wraps; attrs are the ones this layout was given. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Views written inside this layout in a layout file go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
    }

    /** The labels of the start (top) and/or end (bottom) loading layout. */
    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) {
                    headerLayout.pullLabel = pullLabel;
                }
                if (includeEnd) {
                    footerLayout.pullLabel = pullLabel;
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) {
                    headerLayout.refreshingLabel = refreshingLabel;
                }
                if (includeEnd) {
                    footerLayout.refreshingLabel = refreshingLabel;
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) {
                    headerLayout.releaseLabel = releaseLabel;
                }
                if (includeEnd) {
                    footerLayout.releaseLabel = releaseLabel;
                }
            }
        };
    }

    /** Ends the refresh: the loading layout closes. */
    public void onRefreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        pulled.showPull(false);
        pulled = null;
        smoothScrollTo(0);
    }

    // ---- pulling ----

    private boolean allowsStart() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean allowsEnd() {
        return mode == Mode.BOTH;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Touches pass to the refreshable view while refreshing, whereas the library by
                // default swallows them unless scrolling while refreshing is enabled.
                if (refreshing || pulled != null) {
                    break;
                }
                float dy = event.getY() - downY;
                // A pull starts on vertical distance alone; the library by default also requires
                // the vertical move to be larger than the horizontal one.
                if (dy > touchSlop && allowsStart() && !refreshableView.canScrollVertically(-1)) {
                    pulled = headerLayout;
                } else if (dy < -touchSlop && allowsEnd() && !refreshableView.canScrollVertically(1)) {
                    pulled = footerLayout;
                }
                if (pulled != null) {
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
        if (pulled == null || refreshing) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        int distance = (int) (pulled == headerLayout ? Math.max(0, dy) : Math.max(0, -dy)) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, pulled == headerLayout ? -distance : distance);
                pulled.showPull(distance >= loadingHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lift past the layout's height refreshes, and it does so with or without a
                // listener; the library also refreshes on cancel, and only when a listener is set.
                if (distance >= loadingHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    pulled = null;
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        pulled.showRefreshing();
        boolean fromStart = pulled == headerLayout;
        smoothScrollTo(fromStart ? -loadingHeight : loadingHeight);
        if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Which ends can be pulled. */
    public enum Mode {
        /**
         * Only these two modes exist; the library's Mode also has DISABLED, PULL_FROM_END and
         * MANUAL_REFRESH_ONLY, so the end alone cannot be pulled here.
         */
        PULL_FROM_START,
        BOTH
    }

    /** Told which end was pulled far enough to refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** A loading layout: a progress wheel and a label. */
    private static final class LoadingLayout extends LinearLayout {
        private final ProgressBar progressBar;
        private final TextView label;
        CharSequence pullLabel;
        CharSequence releaseLabel;
        CharSequence refreshingLabel;

        LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel, CharSequence refreshingLabel) {
            super(context);
            this.pullLabel = pullLabel;
            this.releaseLabel = releaseLabel;
            this.refreshingLabel = refreshingLabel;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(GONE);
            addView(progressBar);
            label = new TextView(context);
            label.setText(pullLabel);
            addView(label);
        }

        void showPull(boolean canRelease) {
            progressBar.setVisibility(GONE);
            label.setText(canRelease ? releaseLabel : pullLabel);
        }

        void showRefreshing() {
            progressBar.setVisibility(VISIBLE);
            label.setText(refreshingLabel);
        }
    }
}
