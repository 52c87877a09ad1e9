/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): told when the user pulls the
 * layout down far enough, or autoRefresh() is called.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
