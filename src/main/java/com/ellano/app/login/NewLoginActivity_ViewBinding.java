/*
 * Binds the login activity's views and click handlers from an inflated layout, and later undoes
 * that binding. The constructor looks up each view by resource id, stores it in the activity's
 * fields, and routes clicks on twelve views to the activity's single onViewClicked method. The
 * private View fields keep those twelve views so unbind can detach their listeners. unbind may run
 * only once: it clears the activity's fields and every listener, and a second call throws.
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

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the marker for bindings already cleared.
   */
  private NewLoginActivity target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener and drop the reference.
   */
  private View backIBView;
  private View registerBtView;
  private View deleteAccountIBView;
  private View getSecurityCodeView;
  private View deletePswIBView;
  private View verifyIBView;
  private View loginConfirmView;
  private View resetPasswordTVView;
  private View cutPswLoginTVView;
  private View weiChatTVView;
  private View agreementView;
  private View cutVerifyLoginTVView;

  /**
   * source is the root searched for every id; each lookup throws if the id is missing or the view
   * has the wrong type, so the layout must contain all of these views.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field on the activity and a click listener.
    View view;
    // findRequiredView throws with this description in the message if no view has the id.
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    // castView checks that the found view is an ImageButton before it is stored in the activity's
    // field.
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    // Every listener forwards the clicked view to the same onViewClicked, which has to tell the
    // views apart itself; the debouncing listener suppresses repeated clicks until it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use the combined lookup-and-cast call and get no listener.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registerBt, "field 'registerBt' and method 'onViewClicked'");
    target.registerBt = Utils.castView(view, R.id.registerBt, "field 'registerBt'", TextView.class);
    registerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the resource id differ here; the lookup uses the id toolbarParentRL.
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarParentRL, "field 'toolbarRL'", RelativeLayout.class);
    target.bingdingNameTV = Utils.findRequiredViewAsType(source, R.id.bingdingNameTV, "field 'bingdingNameTV'", TextView.class);
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteAccountIB, "field 'deleteAccountIB' and method 'onViewClicked'");
    target.deleteAccountIB = Utils.castView(view, R.id.deleteAccountIB, "field 'deleteAccountIB'", ImageButton.class);
    deleteAccountIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_security_code, "field 'getSecurityCode' and method 'onViewClicked'");
    target.getSecurityCode = Utils.castView(view, R.id.get_security_code, "field 'getSecurityCode'", TextView.class);
    getSecurityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pswET = Utils.findRequiredViewAsType(source, R.id.pswET, "field 'pswET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deletePswIB, "field 'deletePswIB' and method 'onViewClicked'");
    target.deletePswIB = Utils.castView(view, R.id.deletePswIB, "field 'deletePswIB'", ImageButton.class);
    deletePswIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pswLL = Utils.findRequiredViewAsType(source, R.id.pswLL, "field 'pswLL'", LinearLayout.class);
    target.verifyET = Utils.findRequiredViewAsType(source, R.id.verifyET, "field 'verifyET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifyIB, "field 'verifyIB' and method 'onViewClicked'");
    target.verifyIB = Utils.castView(view, R.id.verifyIB, "field 'verifyIB'", ImageButton.class);
    verifyIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyLL = Utils.findRequiredViewAsType(source, R.id.verifyLL, "field 'verifyLL'", LinearLayout.class);
    // quickLogin and accountLogin are bound as fields only, so they have no entry among the
    // private View fields and unbind just nulls them.
    target.quickLogin = Utils.findRequiredViewAsType(source, R.id.quick_login, "field 'quickLogin'", Button.class);
    target.accountLogin = Utils.findRequiredViewAsType(source, R.id.account_login, "field 'accountLogin'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'loginConfirm' and method 'onViewClicked'");
    target.loginConfirm = Utils.castView(view, R.id.login_confirm, "field 'loginConfirm'", TextView.class);
    loginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPasswordTV, "field 'resetPasswordTV' and method 'onViewClicked'");
    target.resetPasswordTV = Utils.castView(view, R.id.resetPasswordTV, "field 'resetPasswordTV'", TextView.class);
    resetPasswordTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutPswLoginTV, "field 'cutPswLoginTV' and method 'onViewClicked'");
    target.cutPswLoginTV = Utils.castView(view, R.id.cutPswLoginTV, "field 'cutPswLoginTV'", TextView.class);
    cutPswLoginTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weiChatTV, "field 'weiChatTV' and method 'onViewClicked'");
    target.weiChatTV = Utils.castView(view, R.id.weiChatTV, "field 'weiChatTV'", TextView.class);
    weiChatTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityHintTV = Utils.findRequiredViewAsType(source, R.id.activityHintTV, "field 'activityHintTV'", TextView.class);
    target.pswLoginLL = Utils.findRequiredViewAsType(source, R.id.pswLoginLL, "field 'pswLoginLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    // The agreement view is a LinearLayout, so a whole layout container receives clicks rather
    // than a single widget.
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", LinearLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no field on the activity, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.cutVerifyLoginTV, "method 'onViewClicked'");
    cutVerifyLoginTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the activity's views are cleared.
    NewLoginActivity target = this.target;
    // A second call, or a call after clearing, fails here instead of touching a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned so the activity holds no view references after
    // unbinding.
    target.backIB = null;
    target.titleTV = null;
    target.registerBt = null;
    target.toolbarRL = null;
    target.bingdingNameTV = null;
    target.mobileEdt = null;
    target.deleteAccountIB = null;
    target.getSecurityCode = null;
    target.pswET = null;
    target.deletePswIB = null;
    target.pswLL = null;
    target.verifyET = null;
    target.verifyIB = null;
    target.verifyLL = null;
    target.quickLogin = null;
    target.accountLogin = null;
    target.loginConfirm = null;
    target.resetPasswordTV = null;
    target.cutPswLoginTV = null;
    target.weiChatTV = null;
    target.activityHintTV = null;
    target.pswLoginLL = null;
    target.agreement = null;

    // Removing each listener drops the reference the view held to the activity through the
    // anonymous listener; the order among these pairs does not matter.
    backIBView.setOnClickListener(null);
    backIBView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
    deleteAccountIBView.setOnClickListener(null);
    deleteAccountIBView = null;
    getSecurityCodeView.setOnClickListener(null);
    getSecurityCodeView = null;
    deletePswIBView.setOnClickListener(null);
    deletePswIBView = null;
    verifyIBView.setOnClickListener(null);
    verifyIBView = null;
    loginConfirmView.setOnClickListener(null);
    loginConfirmView = null;
    resetPasswordTVView.setOnClickListener(null);
    resetPasswordTVView = null;
    cutPswLoginTVView.setOnClickListener(null);
    cutPswLoginTVView = null;
    weiChatTVView.setOnClickListener(null);
    weiChatTVView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    cutVerifyLoginTVView.setOnClickListener(null);
    cutVerifyLoginTVView = null;
  }
}
