/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the labels a loading
 * layout shows while pulled, once pulled far enough to refresh, and while refreshing.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
