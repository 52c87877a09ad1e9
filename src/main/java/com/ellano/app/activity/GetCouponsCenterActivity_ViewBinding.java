/*
 * Connects a GetCouponsCenterActivity to its layout. The constructor finds each required view by
 * ID in the source view, casts it to its field type and stores it on the activity, including the
 * tab strip and pager. It also sends back-button clicks through a debouncing listener to
 * onViewClicked. unbind, allowed once, nulls every bound field and detaches that listener.
 */
package com.ellano.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class GetCouponsCenterActivity_ViewBinding implements Unbinder {
  private GetCouponsCenterActivity target;

  /**
   * Kept so unbind can clear the listener after the activity's backIB field is nulled.
   */
  private View backIBView;

  public GetCouponsCenterActivity_ViewBinding(final GetCouponsCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method that depend on this view, and
    // appears in the failure if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GetCouponsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
