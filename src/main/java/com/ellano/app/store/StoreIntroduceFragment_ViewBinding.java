/*
 * Binds StoreIntroduceFragment's photo list from the inflated layout and clears it on unbind. A
 * missing or mistyped id throws, and a repeated unbind throws once the target reference has been
 * cleared.
 */
package com.ellano.app.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class StoreIntroduceFragment_ViewBinding implements Unbinder {
  private StoreIntroduceFragment target;

  public StoreIntroduceFragment_ViewBinding(StoreIntroduceFragment target, View source) {
    this.target = target;

    target.introduceRV = Utils.findRequiredViewAsType(source, R.id.introduceRV, "field 'introduceRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduceRV = null;
  }
}
