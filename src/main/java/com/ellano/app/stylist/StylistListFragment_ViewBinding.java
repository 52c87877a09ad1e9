/*
 * Looks up the fragment's recycler view and refresh layout by id when bound, and nulls both on
 * unbind.
 */
package com.ellano.app.stylist;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StylistListFragment_ViewBinding implements Unbinder {
  private StylistListFragment target;

  @UiThread
  public StylistListFragment_ViewBinding(StylistListFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from the inflated layout or the view is not of the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StylistListFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
