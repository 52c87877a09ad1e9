/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh layout as refresh
 * listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
