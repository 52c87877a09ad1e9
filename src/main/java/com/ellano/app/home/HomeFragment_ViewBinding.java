/*
 * Fills the eight view fields of HomeFragment by id from the given root view, and sets them back
 * to null on unbind; ButterKnife.bind in HomeFragment creates this binding for the fragment.
 */
package com.ellano.app.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from the layout
    // or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.main_local, "field 'locationTV'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", TextView.class);
    target.searchProductLL = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'searchProductLL'", LinearLayout.class);
    target.messageCenterIV = Utils.findRequiredViewAsType(source, R.id.messageCenterIV, "field 'messageCenterIV'", ImageView.class);
    target.placeholderSDV = Utils.findRequiredViewAsType(source, R.id.placeholderSDV, "field 'placeholderSDV'", SimpleDraweeView.class);
    target.toolbarRootRL = Utils.findRequiredViewAsType(source, R.id.toolbarRootRL, "field 'toolbarRootRL'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no views after unbind.
    target.recyclerView = null;
    target.locationTV = null;
    target.imageTitle = null;
    target.searchProductLL = null;
    target.messageCenterIV = null;
    target.placeholderSDV = null;
    target.toolbarRootRL = null;
    target.refreshLayout = null;
  }
}
