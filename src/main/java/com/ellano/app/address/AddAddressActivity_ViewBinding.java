/*
 * Connects AddAddressActivity to its layout in the way ButterKnife's generated bindings do. The
 * constructor finds each required view by id in source, casts it into the target's package-visible
 * fields, and keeps the four clickable views. Each of those four gets a debouncing listener that
 * forwards to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.ellano.app.address;

import android.support.v7.widget.Toolbar;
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

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddAddressActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the target's
   * fields have been set to null.
   */
  private View backView;

  private View addressContentView;

  private View saveAddressView;

  private View setDefaultView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception that quotes the description string when the layout
    // lacks the id, so every one of these ids must exist in activity_add_address.
    target.cityNameTV = Utils.findRequiredViewAsType(source, R.id.cityNameTV, "field 'cityNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressContentTV, "field 'addressContentTV' and method 'onViewClicked'");
    target.addressContentTV = Utils.castView(view, R.id.addressContentTV, "field 'addressContentTV'", TextView.class);
    addressContentView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked once; this keeps save from being started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailAddressTV = Utils.findRequiredViewAsType(source, R.id.detailAddressTV, "field 'detailAddressTV'", EditText.class);
    target.availableBalance = Utils.findRequiredViewAsType(source, R.id.available_balance, "field 'availableBalance'", TextView.class);
    target.availableBalanceValue = Utils.findRequiredViewAsType(source, R.id.available_balance_value, "field 'availableBalanceValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setDefaultIB, "field 'setDefaultIB' and method 'onViewClicked'");
    target.setDefaultIB = Utils.castView(view, R.id.setDefaultIB, "field 'setDefaultIB'", ImageButton.class);
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveAddress, "field 'saveAddress' and method 'onViewClicked'");
    target.saveAddress = Utils.castView(view, R.id.saveAddress, "field 'saveAddress'", Button.class);
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTV = null;
    target.addressContentTV = null;
    target.detailAddressTV = null;
    target.availableBalance = null;
    target.availableBalanceValue = null;
    target.setDefaultIB = null;
    target.saveAddress = null;
    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.balance = null;

    // Removing the listeners stops the views from calling onViewClicked on an activity that has
    // been unbound.
    addressContentView.setOnClickListener(null);
    addressContentView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
