/*
 * Binds the set-new-password layout's views to SetNewPswActivity fields and routes clicks on the
 * back button, the two clear buttons and the confirm button to its onViewClicked. The constructor
 * looks up each view by id inside the given root, failing if a view is missing or of the wrong
 * type. It keeps the four clickable views so unbind can detach their listeners. unbind nulls every
 * field and listener and may run only once.
 */
package com.ellano.app.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class SetNewPswActivity_ViewBinding implements Unbinder {
  private SetNewPswActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View backIBView;
  private View setPswIBView;
  private View confirmPswIBView;
  private View confirmTVView;

  public SetNewPswActivity_ViewBinding(final SetNewPswActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its reset runs on the
    // main thread, so a quick double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.bingdingNameTV = Utils.findRequiredViewAsType(source, R.id.bingdingNameTV, "field 'bingdingNameTV'", TextView.class);
    target.setPswET = Utils.findRequiredViewAsType(source, R.id.setPswET, "field 'setPswET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setPswIB, "field 'setPswIB' and method 'onViewClicked'");
    target.setPswIB = Utils.castView(view, R.id.setPswIB, "field 'setPswIB'", ImageButton.class);
    setPswIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.confirmPswET = Utils.findRequiredViewAsType(source, R.id.confirmPswET, "field 'confirmPswET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmPswIB, "field 'confirmPswIB' and method 'onViewClicked'");
    target.confirmPswIB = Utils.castView(view, R.id.confirmPswIB, "field 'confirmPswIB'", ImageButton.class);
    confirmPswIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmTV, "field 'confirmTV' and method 'onViewClicked'");
    target.confirmTV = Utils.castView(view, R.id.confirmTV, "field 'confirmTV'", TextView.class);
    confirmTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPswActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.bingdingNameTV = null;
    target.setPswET = null;
    target.setPswIB = null;
    target.confirmPswET = null;
    target.confirmPswIB = null;
    target.confirmTV = null;

    // Detaching the listeners stops later clicks from calling into the released activity.
    backIBView.setOnClickListener(null);
    backIBView = null;
    setPswIBView.setOnClickListener(null);
    setPswIBView = null;
    confirmPswIBView.setOnClickListener(null);
    confirmPswIBView = null;
    confirmTVView.setOnClickListener(null);
    confirmTVView = null;
  }
}
