/*
 * Connects a FootprintActivity to its layout. The constructor finds each required view by ID in
 * the source view, assigns it to the activity's fields and routes back-button clicks through a
 * debouncing listener to onViewClicked. unbind, allowed once per binding, nulls those fields and
 * detaches the listener.
 */
package com.ellano.app.activity;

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

public class FootprintActivity_ViewBinding implements Unbinder {
  private FootprintActivity target;

  /**
   * Held separately so unbind can detach the listener after the activity's field is cleared.
   */
  private View backIBView;

  public FootprintActivity_ViewBinding(final FootprintActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the view.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FootprintActivity target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.recyclerView = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
