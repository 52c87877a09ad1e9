/*
 * Binds StoreAppraiseFragment's recycler view from the inflated layout and nulls it on unbind. A
 * missing or mistyped id throws, and calling unbind twice throws because the target is cleared on
 * the first call.
 */
package com.ellano.app.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class StoreAppraiseFragment_ViewBinding implements Unbinder {
  private StoreAppraiseFragment target;

  public StoreAppraiseFragment_ViewBinding(StoreAppraiseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreAppraiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
