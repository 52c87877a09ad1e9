/*
 * Binds CatFoodExplainActivity's five view fields from the layout and gives the back button a
 * debounced listener. The listener calls the activity's no-argument onViewClicked. unbind clears
 * the fields and the listener, and throws if it is called a second time.
 */
package com.ellano.app.catfood;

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
 * 猫粮使用说明
 */
public class CatFoodExplainActivity_ViewBinding implements Unbinder {
  private CatFoodExplainActivity target;

  /**
   * The back button, kept so unbind can remove its listener.
   */
  private View viewRequiredView;

  public CatFoodExplainActivity_ViewBinding(final CatFoodExplainActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming this field and method, if the layout has no view with this ID.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    viewRequiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.catFoodExplainTV = Utils.findRequiredViewAsType(source, R.id.catFoodExplainTV, "field 'catFoodExplainTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CatFoodExplainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.catFoodExplainTV = null;

    // Removing the listener releases its hold on the activity.
    viewRequiredView.setOnClickListener(null);
    viewRequiredView = null;
  }
}
