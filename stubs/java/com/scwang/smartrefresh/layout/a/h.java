/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): "h" is the short name some
 * callers use for the refresh layout handed to a c_2 refresh listener (api.RefreshLayout).
 */
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface h extends RefreshLayout {
}
