/*
 * Adds scroll-to-bottom paging to a ListView: a footer row is inflated, hidden and attached at
 * construction, and the view listens to its own scroll events. onScroll records the last visible
 * position and the item count. When scrolling comes to rest at the end, no load is running and the
 * last-page flag is unset, the footer spinner is shown and the registered listener's onLoad runs.
 * The caller then calls loadComplete to clear the busy flag and hide the footer, or setLastPage to
 * stop further loads.
 */
package com.ellano.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellano.app.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    View footer;
    boolean isLoading; // 是否正在加载
    int lastVisibleItem; // 最后一个可见的item
    ILoadListener iLoadListener; // 接口回调
    int totalItemCount; // 总数量
    private LinearLayout mLoadLayout;
    private ProgressBar mProgressBar;
    private boolean isLastPage = false; // 是否为最后一页

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The footer is hidden before addFooterView, so it stays attached as a row but takes no space
     * until a load shows it.
     */
    private void initView(Context context) {
        footer = View.inflate(context, R.layout.layout_listview_footer, null);
        mLoadLayout = (LinearLayout) footer.findViewById(R.id.load_layout);
        mProgressBar = (ProgressBar) footer.findViewById(R.id.load_progressbar);
        invisibleFooterView();
        addFooterView(footer);
        setOnScrollListener(this);
    }

    public View getFooterView() {
        return footer != null ? footer : null;
    }

    // 隐藏底部加载栏
    public void invisibleFooterView() {
        footer.setVisibility(View.GONE);
        mLoadLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This changes only the footer's look and isLoading. It does not write the isLastPage field,
     * so only setLastPage stops onScrollStateChanged from loading again.
     */
    public void isLastPage(boolean isLastPage) {
        if (isLastPage) {
            isLoading = false;
            footer.setVisibility(View.VISIBLE);
            mLoadLayout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            ((TextView) footer.findViewById(R.id.load_msg)).setText("亲，这是最后一页了");
        } else {
            showFooterView();
            ((TextView) footer.findViewById(R.id.load_msg)).setText("正在加载...");
        }
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void loadComplete() {
        isLoading = false;
        invisibleFooterView();
    }

    // 到末尾的时候，加载更多(当正在加载或者，数据加载完的时候不加载)。
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is the position one past the last visible row. With first 5 and 10 visible it is
        // 15, which equals a total of 15 only when the final row is on screen.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount; // 求和算最后一个可见的item
        this.totalItemCount = totalItemCount; // 总数

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check runs only when the scroll state changes to idle, so a list already showing its
        // end loads nothing until the user scrolls.
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading && !isLastPage()) {
                isLoading = true;
                showFooterView();
                // setInterface must have been called before this point, because iLoadListener is
                // used without a null check.
                iLoadListener.onLoad();
            }
        }
    }

    public void setInterface(ILoadListener iLoadListener) {
        this.iLoadListener = iLoadListener;
    }

    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    // 当滑到listview底部时，显示底部加载栏，
    public void showFooterView() {
        footer.setVisibility(View.VISIBLE);
        mLoadLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public interface ILoadListener {
        void onLoad();
    }
}
