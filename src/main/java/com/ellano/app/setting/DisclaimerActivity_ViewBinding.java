/*
 * Connects DisclaimerActivity's view fields to the inflated layout. The constructor looks up each
 * required id under source and stores it in the activity's fields, and attaches a click listener
 * on the back button that calls onViewClicked. unbind reverses this once, nulling the fields and
 * detaching the listener. A second call throws.
 */
package com.ellano.app.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.tencent.smtt.sdk.WebView;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  private View backIBView;

  public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    // Kept so unbind can detach the listener later.
    backIBView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    DisclaimerActivity target = this.target;
    // A null target means unbind has already run, so repeated unbinding fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.webview = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
