/*
 * Extends the app bar's coordinator behavior to track the bar's height and the direction of the
 * latest nested pre-scroll, and logs both when a nested scroll stops. onLayoutChild refreshes the
 * height on each layout pass, and onNestedPreScroll records the direction. onStopNestedScroll
 * forwards to logStopNestedScroll, which runs the default stop handling before logging.
 */
package com.ellano.app.store;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ellano.app.utils.LogUtils;

public class StoreAppBarBehavior extends AppBarLayout.Behavior {
  private boolean isScrolledUp = false;
  private int appBarHeight;
  
  public StoreAppBarBehavior() {
  }
  
  public StoreAppBarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, float velocityX, float velocityY) {
    return super.onNestedPreFling(coordinatorLayout, child, directTargetChild, velocityX, velocityY);
  }
  
  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
    // The height is read before the base layout runs, so it holds the value from the previous
    // layout pass.
    updateAppBarHeight(child);
    return super.onLayoutChild(parent, child, layoutDirection);
  }
  
  private void updateAppBarHeight(AppBarLayout appBarLayout) {
    appBarHeight = appBarLayout.getHeight();
  }
  
  
  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // Only a positive dy sets the flag, and zero or a negative dy clears it, so the flag reflects
    // just the most recent pre-scroll step.
    if (dy > 0) {
      isScrolledUp = true;
    } else {
      isScrolledUp = false;
    }
  }
  
  public void logStopNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target) {
    super.onStopNestedScroll(parent, child, target);
    LogUtils.d("bzf", "onStopNestedScroll---appbarHeight=" + appBarHeight + ",isUp=" + isScrolledUp);
  }
  
  // Routes the stop-nested-scroll callback to the logging handler above.
  @Override
  public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target) {
    logStopNestedScroll(parent, (AppBarLayout) child, target);
  }
}
