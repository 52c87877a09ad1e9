/*
 * Connects CatFoodCenterActivity's view fields and its click handler to the inflated layout, and
 * undoes that wiring later. The constructor looks each view up by ID and fails if one is missing
 * or has the wrong type. Three of the views get debounced listeners that all forward to
 * onViewClicked with the clicked view. unbind nulls every field, detaches those listeners, and may
 * run only once.
 */
package com.ellano.app.catfood;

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

/**
 * 猫粮中心
 */
public class CatFoodCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, and that null is how a second unbind
   * is detected.
   */
  private CatFoodCenterActivity target;

  /**
   * Clickable views are kept here (back button, explanation text, list row) so that unbind can
   * remove their listeners.
   */
  private View viewRequiredView;

  private View viewRequiredView2;

  private View viewRequiredView3;

  public CatFoodCenterActivity_ViewBinding(final CatFoodCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the field cast and the listener need the same
    // reference.
    View view;
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    // The description string is used in the exception message if the ID is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    viewRequiredView = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.catFoodExplainTV, "field 'catFoodExplainTV' and method 'onViewClicked'");
    target.catFoodExplainTV = Utils.castView(view, R.id.catFoodExplainTV, "field 'catFoodExplainTV'", TextView.class);
    viewRequiredView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarRootRL = Utils.findRequiredViewAsType(source, R.id.toolbarRootRL, "field 'toolbarRootRL'", RelativeLayout.class);
    target.catfoodNumberTV = Utils.findRequiredViewAsType(source, R.id.catfoodNumberTV, "field 'catfoodNumberTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.catFoodListLL, "field 'catFoodListLL' and method 'onViewClicked'");
    target.catFoodListLL = Utils.castView(view, R.id.catFoodListLL, "field 'catFoodListLL'", LinearLayout.class);
    viewRequiredView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is done.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatFoodCenterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.headIV = null;
    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.catFoodExplainTV = null;
    target.toolbarRootRL = null;
    target.catfoodNumberTV = null;
    target.catFoodListLL = null;
    target.lineV = null;
    target.recyclerView = null;

    // Detaching drops each listener's reference to the activity, so the views no longer keep it
    // alive.
    viewRequiredView.setOnClickListener(null);
    viewRequiredView = null;
    viewRequiredView2.setOnClickListener(null);
    viewRequiredView2 = null;
    viewRequiredView3.setOnClickListener(null);
    viewRequiredView3 = null;
  }
}
