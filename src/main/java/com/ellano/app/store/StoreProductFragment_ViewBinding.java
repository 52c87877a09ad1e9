/*
 * Connects StoreProductFragment's three view fields to views found by id in the given root view,
 * and nulls those fields again on unbind.
 */
package com.ellano.app.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;
import com.ellano.app.widget.ViewPagerSlide;

public class StoreProductFragment_ViewBinding implements Unbinder {
  private StoreProductFragment target;

  public StoreProductFragment_ViewBinding(StoreProductFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the error message names the field.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.notDataTV = Utils.findRequiredViewAsType(source, R.id.notDataTV, "field 'notDataTV'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreProductFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.notDataTV = null;
  }
}
