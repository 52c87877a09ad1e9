package com.ellano.app.widget;

/**
 * Empty class with no fields or methods.
 */
public class PullToRefreshListViewUtil {
}
