/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): "c_2" with its method "a_"
 * is the short name some callers use for the refresh listener (listener.OnRefreshListener and
 * its onRefresh), set through SmartRefreshLayout.a(c_2).
 */
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

public interface c_2 {
    void a_(h refreshLayout);
}
