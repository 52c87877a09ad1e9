/*
 * Connects the order list fragment's layout views to its fields and later clears them. The
 * constructor looks up four required views by resource id and casts each to its declared type.
 * unbind sets the same four fields back to null.
 */
package com.ellano.app.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewOrderListFragment_ViewBinding implements Unbinder {
  private NewOrderListFragment target;

  public NewOrderListFragment_ViewBinding(NewOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.commendRecyclerView = Utils.findRequiredViewAsType(source, R.id.commendRecyclerView, "field 'commendRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewOrderListFragment target = this.target;
    // A second call throws because target is nulled on the first call. target is cleared before
    // the fields, so this binding can't be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.commendRecyclerView = null;
  }
}
