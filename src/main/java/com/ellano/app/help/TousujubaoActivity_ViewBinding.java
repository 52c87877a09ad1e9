/*
 * Binds TousujubaoActivity's toolbar, list and buttons from the root view. Taps on both the back
 * and submit buttons go to onViewClicked(View), which switches on the view id. unbind() runs once,
 * nulling every field and removing both listeners.
 */
package com.ellano.app.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class TousujubaoActivity_ViewBinding implements Unbinder {
  private TousujubaoActivity target;

  private View backIBView;

  private View submitView;

  public TousujubaoActivity_ViewBinding(final TousujubaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view has the wrong type, and names the field
    // in the message.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // Debounced, so a repeated tap before the main thread posts again is dropped and one tap gives
    // one back or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so unbind() can remove the submit listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TousujubaoActivity target = this.target;
    // A second call throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.recyclerView = null;
    target.submit = null;

    backIBView.setOnClickListener(null);
    backIBView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
