/*
 * Binds CatFoodListActivity's five view fields from the layout and gives the back button a
 * debounced listener that calls the no-argument onViewClicked. A missing or wrongly typed view
 * fails the binding with a message naming the field. unbind clears the fields and the listener,
 * and throws if run twice.
 */
package com.ellano.app.catfood;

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

/**
 * 猫粮明细
 */
public class CatFoodListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private CatFoodListActivity target;

  /**
   * The back button, kept so unbind can detach its listener.
   */
  private View viewRequiredView;

  public CatFoodListActivity_ViewBinding(final CatFoodListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    viewRequiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Must be a RecyclerView, or the binding fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatFoodListActivity target = this.target;
    if (target == null) {
      // Guards against a second unbind.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.recyclerView = null;

    // Detaching ends the listener's reference to the activity.
    viewRequiredView.setOnClickListener(null);
    viewRequiredView = null;
  }
}
