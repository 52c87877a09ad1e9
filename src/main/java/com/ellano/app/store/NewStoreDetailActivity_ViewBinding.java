/*
 * Connects the store detail screen's fields to the views of an inflated layout and later detaches
 * them. The constructor looks up each view by resource id inside the given source view. It casts
 * each view to the field's type and assigns it to the activity, and unbind reverses this by
 * nulling the same fields. The binder keeps the target reference only until the first unbind call,
 * so unbind may run just once.
 */
package com.ellano.app.store;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.ellano.app.R;
import com.ellano.app.widget.ViewPagerSlide;

public class NewStoreDetailActivity_ViewBinding implements Unbinder {
  private NewStoreDetailActivity target;

  /**
   * Must be called after the source view holds a layout containing all these ids. Each lookup is
   * required, so a missing id or a view of another type fails with an exception whose message uses
   * the quoted field description. Fields assigned before the failing lookup stay set.
   */
  public NewStoreDetailActivity_ViewBinding(NewStoreDetailActivity target, View source) {
    this.target = target;

    target.attentionIV = Utils.findRequiredViewAsType(source, R.id.attentionIV, "field 'attentionIV'", TextView.class);
    target.avatarSDV = Utils.findRequiredViewAsType(source, R.id.avatarSDV, "field 'avatarSDV'", SimpleDraweeView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.gradeTV = Utils.findRequiredViewAsType(source, R.id.gradeTV, "field 'gradeTV'", TextView.class);
    target.approveIV = Utils.findRequiredViewAsType(source, R.id.approveIV, "field 'approveIV'", ImageView.class);
    target.goodCommentRateTV = Utils.findRequiredViewAsType(source, R.id.goodCommentRateTV, "field 'goodCommentRateTV'", TextView.class);
    target.orderRateTV = Utils.findRequiredViewAsType(source, R.id.orderRateTV, "field 'orderRateTV'", TextView.class);
    target.attentionNumberTV = Utils.findRequiredViewAsType(source, R.id.attentionNumberTV, "field 'attentionNumberTV'", TextView.class);
    target.storeInfoLL = Utils.findRequiredViewAsType(source, R.id.storeInfoLL, "field 'storeInfoLL'", LinearLayout.class);
    target.serviceTimeTV = Utils.findRequiredViewAsType(source, R.id.serviceTimeTV, "field 'serviceTimeTV'", TextView.class);
    target.canServiceTimeTV = Utils.findRequiredViewAsType(source, R.id.canServiceTimeTV, "field 'canServiceTimeTV'", TextView.class);
    target.serverTimeLL = Utils.findRequiredViewAsType(source, R.id.serverTimeLL, "field 'serverTimeLL'", LinearLayout.class);
    target.serviceAddressTV = Utils.findRequiredViewAsType(source, R.id.serviceAddressTV, "field 'serviceAddressTV'", TextView.class);
    target.serverAddressLL = Utils.findRequiredViewAsType(source, R.id.serverAddressLL, "field 'serverAddressLL'", LinearLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.headLL = Utils.findRequiredViewAsType(source, R.id.headLL, "field 'headLL'", LinearLayout.class);
    target.backIB = Utils.findRequiredViewAsType(source, R.id.backIB, "field 'backIB'", ImageButton.class);
    target.shareIB = Utils.findRequiredViewAsType(source, R.id.shareIB, "field 'shareIB'", ImageButton.class);
    // The toolbar, app bar and collapsing layout are searched for in the same source hierarchy as
    // the content views, so they must all lie inside it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NewStoreDetailActivity target = this.target;
    // A second unbind finds the target already null and throws, so a repeated release shows up at
    // once instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the binder stops holding the
    // activity even if a later step fails.
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object may still
    // live on. Activity code that touches these fields after unbind sees null.
    target.attentionIV = null;
    target.avatarSDV = null;
    target.nameTV = null;
    target.gradeTV = null;
    target.approveIV = null;
    target.goodCommentRateTV = null;
    target.orderRateTV = null;
    target.attentionNumberTV = null;
    target.storeInfoLL = null;
    target.serviceTimeTV = null;
    target.canServiceTimeTV = null;
    target.serverTimeLL = null;
    target.serviceAddressTV = null;
    target.serverAddressLL = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.headLL = null;
    target.backIB = null;
    target.shareIB = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.titleTV = null;
  }
}
