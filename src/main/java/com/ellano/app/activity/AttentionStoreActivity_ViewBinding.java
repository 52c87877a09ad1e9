/*
 * Connects AttentionStoreActivity's annotated view fields and its back-button handler to views
 * found under a source view, and unbind undoes both.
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

public class AttentionStoreActivity_ViewBinding implements Unbinder {
  private AttentionStoreActivity target;

  /**
   * Held so unbind can clear the back button's click listener.
   */
  private View backIBView;

  public AttentionStoreActivity_ViewBinding(final AttentionStoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id cannot be found under source; the string names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // Clicks fired in quick succession are ignored by the debouncing listener, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each of these finds the view and casts it to the field's type, failing if the view is
    // missing or of another type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttentionStoreActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view field on the activity so it no longer holds these views.
    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.recyclerView = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
