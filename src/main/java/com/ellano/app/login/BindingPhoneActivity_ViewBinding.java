/*
 * Connects the activity's views to its fields with ButterKnife. The constructor looks up each
 * required view by id in source and casts it to its field's type. For the five clickable views it
 * installs a debouncing listener that calls onViewClicked. Those five views are also kept here so
 * unbind can remove their listeners; unbind then clears every field and the target, and a second
 * call throws.
 */
package com.ellano.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private BindingPhoneActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the next four fields serve the same
   * purpose for the other clickable views.
   */
  private View backIBView;

  private View deleteAccountIBView;

  private View getSecurityCodeView;

  private View verifyIBView;

  private View confirmView;

  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error ButterKnife raises when
    // the id is absent from source.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backIB, "field 'backBtn'", ImageButton.class);
    backIBView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'title'", TextView.class);
    target.bingdingNameTV = Utils.findRequiredViewAsType(source, R.id.bingdingNameTV, "field 'bingdingNameTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteAccountIB, "field 'deleteAccountIB' and method 'onViewClicked'");
    target.deleteAccountIB = Utils.castView(view, R.id.deleteAccountIB, "field 'deleteAccountIB'", ImageButton.class);
    deleteAccountIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_security_code, "field 'getSecurityCode' and method 'onViewClicked'");
    target.getSecurityCode = Utils.castView(view, R.id.get_security_code, "field 'getSecurityCode'", Button.class);
    getSecurityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verifyET = Utils.findRequiredViewAsType(source, R.id.verifyET, "field 'verifyET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifyIB, "field 'verifyIB' and method 'onViewClicked'");
    target.verifyIB = Utils.castView(view, R.id.verifyIB, "field 'verifyIB'", ImageButton.class);
    verifyIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verifyLL = Utils.findRequiredViewAsType(source, R.id.verifyLL, "field 'verifyLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer points at views from its old layout.
    target.backBtn = null;
    target.title = null;
    target.bingdingNameTV = null;
    target.toolbarRL = null;
    target.mobileEdt = null;
    target.deleteAccountIB = null;
    target.getSecurityCode = null;
    target.verifyET = null;
    target.verifyIB = null;
    target.verifyLL = null;
    target.confirm = null;

    // Removing the listeners drops their captured references back to the activity.
    backIBView.setOnClickListener(null);
    backIBView = null;
    deleteAccountIBView.setOnClickListener(null);
    deleteAccountIBView = null;
    getSecurityCodeView.setOnClickListener(null);
    getSecurityCodeView = null;
    verifyIBView.setOnClickListener(null);
    verifyIBView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
