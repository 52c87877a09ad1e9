/*
 * Binds the address-management activity's layout views to its fields and routes clicks on the
 * add-address row and the back button to the activity's onViewClicked. The constructor looks up
 * each view from the source view and throws if a required one is missing. unbind reverses this and
 * can run only once, because it clears the stored target first.
 */
package com.ellano.app.address;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private AddressManageActivity target;

  /**
   * Kept apart from the typed activity field so unbind can still detach the click listener after
   * that field is cleared.
   */
  private View addAddressView;

  private View backIBView;

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", RelativeLayout.class);
    addAddressView = view;
    // ButterKnife's debouncing listener suppresses a rapid second click, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadRL = Utils.findRequiredViewAsType(source, R.id.loadRL, "field 'loadRL'", RelativeLayout.class);
    target.emptyAddressRL = Utils.findRequiredViewAsType(source, R.id.emptyAddressRL, "field 'emptyAddressRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    backIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // Clearing this.target before nulling the fields makes a repeated unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addAddress = null;
    target.loadRL = null;
    target.emptyAddressRL = null;
    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;

    // Removing the listeners drops the references the anonymous listener classes hold back to the
    // activity.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    backIBView.setOnClickListener(null);
    backIBView = null;
  }
}
