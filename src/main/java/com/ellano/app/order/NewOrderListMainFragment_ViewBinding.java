/*
 * Connects the main order fragment's toolbar, title, back button, tab strip and pager views to its
 * fields, and later clears them. The constructor finds six required views by resource id and casts
 * each to its field's type. unbind nulls all six fields and throws if called a second time.
 */
package com.ellano.app.order;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;

public class NewOrderListMainFragment_ViewBinding implements Unbinder {
  private NewOrderListMainFragment target;

  public NewOrderListMainFragment_ViewBinding(NewOrderListMainFragment target, View source) {
    this.target = target;

    target.backIB = Utils.findRequiredViewAsType(source, R.id.backIB, "field 'backIB'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewOrderListMainFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call reaches this check and throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
