/*
 * Connects SearchResultActivity's annotated fields to views in the given layout and routes their
 * clicks to onViewClicked. The constructor looks up each view by id and fails with a message
 * naming the field if a required view is missing or has the wrong type. It keeps a reference to
 * each of the seven clickable views. unbind reverses this: it nulls the activity's fields,
 * detaches the click listeners, and can succeed only once.
 */
package com.ellano.app.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class SearchResultActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private SearchResultActivity target;
  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View backBtnView;
  private View delProductNameView;
  private View searchBtView;
  private View synthesizeSortView;
  private View priceSortView;
  private View storeCircleView;
  private View filterView;

  /**
   * Every lookup searches source. Each clickable view is both cast into its field and given a
   * listener that forwards the click.
   */
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    // The description names both the field and the method, so a missing view's error states what
    // needs it.
    view =
        Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'",
        ImageButton.class);
    backBtnView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, then forwards the
    // click to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etProductName =
        Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'",
        EditText.class);
    view =
        Utils.findRequiredView(source, R.id.iv_del_product_name, "field 'ivDelProductName' and method 'onViewClicked'");
    target.ivDelProductName = Utils.castView(view, R.id.iv_del_product_name, "field 'ivDelProductName'",
        ImageButton.class);
    delProductNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.searchBt, "field 'searchBt' and method 'onViewClicked'");
    target.searchBt = Utils.castView(view, R.id.searchBt, "field 'searchBt'",
        Button.class);
    searchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.synthesizeSortTV, "field 'synthesizeSortTV' and method 'onViewClicked'");
    target.synthesizeSortTV = Utils.castView(view, R.id.synthesizeSortTV, "field 'synthesizeSortTV'",
        TextView.class);
    synthesizeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.priceSortTV, "field 'priceSortTV' and method 'onViewClicked'");
    target.priceSortTV = Utils.castView(view, R.id.priceSortTV, "field 'priceSortTV'",
        TextView.class);
    priceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.storeCircleTV, "field 'storeCircleTV' and method 'onViewClicked'");
    target.storeCircleTV = Utils.castView(view, R.id.storeCircleTV, "field 'storeCircleTV'",
        TextView.class);
    storeCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.filterTV, "field 'filterTV' and method 'onViewClicked'");
    target.filterTV = Utils.castView(view, R.id.filterTV, "field 'filterTV'",
        TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.filterLL =
        Utils.findRequiredViewAsType(source, R.id.filterLL, "field 'filterLL'",
        LinearLayout.class);
    target.resultRV =
        Utils.findRequiredViewAsType(source, R.id.resultRV, "field 'resultRV'",
        RecyclerView.class);
    // Kept as a plain View, so no cast is needed.
    target.maskingV =
        Utils.findRequiredView(source, R.id.maskingV, "field 'maskingV'");
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds these views.
    target.toolbar = null;
    target.backBtn = null;
    target.etProductName = null;
    target.ivDelProductName = null;
    target.searchBt = null;
    target.synthesizeSortTV = null;
    target.priceSortTV = null;
    target.storeCircleTV = null;
    target.filterTV = null;
    target.filterLL = null;
    target.resultRV = null;
    target.maskingV = null;

    // Listeners are removed through the kept references, because the activity's own fields are
    // already null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    delProductNameView.setOnClickListener(null);
    delProductNameView = null;
    searchBtView.setOnClickListener(null);
    searchBtView = null;
    synthesizeSortView.setOnClickListener(null);
    synthesizeSortView = null;
    priceSortView.setOnClickListener(null);
    priceSortView = null;
    storeCircleView.setOnClickListener(null);
    storeCircleView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
