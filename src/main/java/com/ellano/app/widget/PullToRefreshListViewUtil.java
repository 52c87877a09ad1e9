/*
 * Gives the pull-down and pull-up ends of the list their own Chinese pull, refreshing and release
 * labels.
 */
package com.ellano.app.widget;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Sets the pull labels of a PullToRefreshListView that refreshes at both ends.
 */
public class PullToRefreshListViewUtil {

    public static void initBoth(PullToRefreshListView listView) {
        // The two flags pick which ends the proxy covers: (true, false) covers only the start and
        // (false, true) only the end.
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉可以刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开立即刷新");
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉可以刷新");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开立即刷新");
    }
}
