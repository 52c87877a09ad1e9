/*
 * Binds NewGuideActivity's back button, title and toolbar from the root view and routes
 * back-button clicks to onViewClicked(). unbind() works only once, and it clears the fields and
 * the listener.
 */
package com.ellano.app.help;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class NewGuideActivity_ViewBinding implements Unbinder {
  private NewGuideActivity target;

  private View backIBView;

  public NewGuideActivity_ViewBinding(final NewGuideActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    // Kept so unbind() can remove its listener.
    backIBView = view;
    // Debounced, so rapid taps trigger only one back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewGuideActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
