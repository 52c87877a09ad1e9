/*
 * Links OrderNoticeDetailActivity's annotated fields to views found under the source view and
 * routes back-button clicks to its onViewClicked; unbind then clears all of it. Each lookup
 * requires the id to be present and of the stated type, and fails with the given field description
 * otherwise.
 */
package com.ellano.app.product;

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

public class OrderNoticeDetailActivity_ViewBinding implements Unbinder {
  private OrderNoticeDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View backIBView;

  public OrderNoticeDetailActivity_ViewBinding(final OrderNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // The debouncing listener drops a click that arrives right after another, then passes the view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderNoticeDetailActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Removing the listener stops the view from holding the activity through it.
    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
