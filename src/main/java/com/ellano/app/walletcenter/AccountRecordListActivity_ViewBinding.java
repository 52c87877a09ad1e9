/*
 * Wires AccountRecordListActivity's annotated fields and back-button click to views found in the
 * source layout, and unbind clears them again.
 */
package com.ellano.app.walletcenter;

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

public class AccountRecordListActivity_ViewBinding implements Unbinder {
  private AccountRecordListActivity target;

  private View backIBView;

  public AccountRecordListActivity_ViewBinding(final AccountRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks backIB; the description string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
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
  }

  @Override
  public void unbind() {
    AccountRecordListActivity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity, which nulling
    // the fields alone would keep.
    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
