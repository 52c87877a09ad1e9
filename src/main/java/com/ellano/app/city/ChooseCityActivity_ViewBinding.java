/*
 * Binds ChooseCityActivity's annotated fields to views found under a source view and wires backIB
 * to onViewClicked, then undoes both in unbind. Every id is looked up as required, so a missing
 * view or wrong type fails at bind time with the quoted field name in the message. unbind works
 * once: it clears target first, so a second call throws.
 */
package com.ellano.app.city;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View backIBView;

  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, for the error raised when backIB is
    // missing.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // Debounced, so rapid repeat taps on backIB collapse into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchCityET = Utils.findRequiredViewAsType(source, R.id.searchCityET, "field 'searchCityET'", EditText.class);
    target.clearKeyIB = Utils.findRequiredViewAsType(source, R.id.clearKeyIB, "field 'clearKeyIB'", ImageButton.class);
    target.cityRV = Utils.findRequiredViewAsType(source, R.id.cityRV, "field 'cityRV'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.letterTV = Utils.findRequiredViewAsType(source, R.id.letterTV, "field 'letterTV'", TextView.class);
    target.searchFL = Utils.findRequiredViewAsType(source, R.id.searchFL, "field 'searchFL'", FrameLayout.class);
    target.searchResultRV = Utils.findRequiredViewAsType(source, R.id.searchResultRV, "field 'searchResultRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.searchCityET = null;
    target.clearKeyIB = null;
    target.cityRV = null;
    target.indexBar = null;
    target.letterTV = null;
    target.searchFL = null;
    target.searchResultRV = null;

    // Drops the listener, which holds the activity, so the view no longer reaches it.
    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
