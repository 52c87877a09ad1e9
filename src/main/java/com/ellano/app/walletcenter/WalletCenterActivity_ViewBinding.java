/*
 * Connects WalletCenterActivity's annotated fields to views in the source layout and routes clicks
 * on backIB and catFoodListLL to its single onViewClicked(View) handler; unbind reverses all of
 * it.
 */
package com.ellano.app.walletcenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class WalletCenterActivity_ViewBinding implements Unbinder {
  private WalletCenterActivity target;

  /**
   * Both click targets are kept apart from the target's fields so unbind can still detach their
   * listeners.
   */
  private View backIBView;

  private View catFoodListLLView;

  public WalletCenterActivity_ViewBinding(final WalletCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, quoting the description
    // string.
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // Passes the clicked view on, so onViewClicked can tell backIB from catFoodListLL by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarRootRL = Utils.findRequiredViewAsType(source, R.id.toolbarRootRL, "field 'toolbarRootRL'", RelativeLayout.class);
    target.catfoodNumberTV = Utils.findRequiredViewAsType(source, R.id.catfoodNumberTV, "field 'catfoodNumberTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.catFoodListLL, "field 'catFoodListLL' and method 'onViewClicked'");
    target.catFoodListLL = Utils.castView(view, R.id.catFoodListLL, "field 'catFoodListLL'", LinearLayout.class);
    catFoodListLLView = view;
    // A second debouncing listener with the same routing as backIB; both reach the one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineV is declared as a plain View, so no cast is needed.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletCenterActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIV = null;
    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.toolbarRootRL = null;
    target.catfoodNumberTV = null;
    target.catFoodListLL = null;
    target.lineV = null;
    target.recyclerView = null;

    // Both listeners capture the activity, so they are removed as well as the fields nulled.
    backIBView.setOnClickListener(null);
    backIBView = null;
    catFoodListLLView.setOnClickListener(null);
    catFoodListLLView = null;
  }
}
