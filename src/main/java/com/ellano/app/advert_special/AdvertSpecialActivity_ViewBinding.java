/*
 * Wires AdvertSpecialActivity's annotated fields to views found under the given root and routes
 * back-button clicks to onViewClicked. unbind undoes both. Each required lookup fails with the
 * quoted description if its id is missing or the view has the wrong type.
 */
package com.ellano.app.advert_special;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdvertSpecialActivity_ViewBinding implements Unbinder {
  private AdvertSpecialActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back button.
   */
  private View backIBView;

  public AdvertSpecialActivity_ViewBinding(final AdvertSpecialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // The debouncing listener drops clicks that follow too closely on one another, so a double tap
    // triggers one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdvertSpecialActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
