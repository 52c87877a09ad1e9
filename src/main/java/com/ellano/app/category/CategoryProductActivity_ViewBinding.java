/*
 * Wires a CategoryProductActivity's views to its fields and routes clicks to its handler. The
 * constructor looks up each required view in source, casts it to the field's type and stores it on
 * the target. Five of them also get a debouncing click listener that forwards to
 * target.onViewClicked: the synthesize, category and price sort labels, the filter label and the
 * back button. That handler must tell them apart by the clicked view. unbind reverses this once:
 * it clears the target fields, detaches those listeners and drops its own references.
 */
package com.ellano.app.category;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class CategoryProductActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private CategoryProductActivity target;

  /**
   * Kept apart from the target field so unbind can still remove the click listener after it has
   * nulled the target's fields.
   */
  private View viewSynthesizeSort;

  private View viewCategorySort;

  private View viewPriceCircle;

  private View viewFilter;

  private View viewBack;

  public CategoryProductActivity_ViewBinding(final CategoryProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the layout lacks the id, so a missing
    // view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.synthesizeSortTV, "field 'synthesizeSortTV' and method 'onViewClicked'");
    target.synthesizeSortTV = Utils.castView(view, R.id.synthesizeSortTV, "field 'synthesizeSortTV'", TextView.class);
    viewSynthesizeSort = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.categorySortTV, "field 'categorySortTV' and method 'onViewClicked'");
    target.categorySortTV = Utils.castView(view, R.id.categorySortTV, "field 'categorySortTV'", TextView.class);
    viewCategorySort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.priceCircleTV, "field 'priceCircleTV' and method 'onViewClicked'");
    target.priceCircleTV = Utils.castView(view, R.id.priceCircleTV, "field 'priceCircleTV'", TextView.class);
    viewPriceCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterTV, "field 'filterTV' and method 'onViewClicked'");
    target.filterTV = Utils.castView(view, R.id.filterTV, "field 'filterTV'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views get fields only and no listener, so unbind has no saved view to detach for them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.maskingV = Utils.findRequiredView(source, R.id.maskingV, "field 'maskingV'");
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
    target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.filterLL = Utils.findRequiredViewAsType(source, R.id.filterLL, "field 'filterLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoryProductActivity target = this.target;
    // A second call throws here, because the first call nulls the target before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.synthesizeSortTV = null;
    target.categorySortTV = null;
    target.priceCircleTV = null;
    target.filterTV = null;
    target.recyclerView = null;
    target.maskingV = null;
    target.lineV = null;
    target.swipeRefreshLayout = null;
    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.filterLL = null;

    // Listeners come off after the fields are cleared because these saved views, not the nulled
    // fields, still hold the references.
    viewSynthesizeSort.setOnClickListener(null);
    viewSynthesizeSort = null;
    viewCategorySort.setOnClickListener(null);
    viewCategorySort = null;
    viewPriceCircle.setOnClickListener(null);
    viewPriceCircle = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
