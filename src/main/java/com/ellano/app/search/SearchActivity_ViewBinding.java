/*
 * Connects SearchActivity's annotated fields to views found in the source view. Clicks on the
 * back, clear and search buttons are sent to onViewClicked through debouncing listeners. Those
 * three views are also kept in fields so that unbind can remove their listeners. unbind nulls the
 * activity's view fields and can succeed only once.
 */
package com.ellano.app.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewBackBtn;

  private View viewIvDelProductName;

  private View viewSearchBt;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not present in the source view, and the description
    // string names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so they need no field of their
    // own here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del_product_name, "field 'ivDelProductName' and method 'onViewClicked'");
    target.ivDelProductName = Utils.castView(view, R.id.iv_del_product_name, "field 'ivDelProductName'", ImageButton.class);
    viewIvDelProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBt, "field 'searchBt' and method 'onViewClicked'");
    target.searchBt = Utils.castView(view, R.id.searchBt, "field 'searchBt'", Button.class);
    viewSearchBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Because target is set to null below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.toolbar = null;
    target.etProductName = null;
    target.ivDelProductName = null;
    target.searchBt = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // captured target.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewIvDelProductName.setOnClickListener(null);
    viewIvDelProductName = null;
    viewSearchBt.setOnClickListener(null);
    viewSearchBt = null;
  }
}
