/*
 * Shows a store's service products in a two-column grid and opens a product's detail screen when a
 * cell is tapped. Products can arrive before or after the list is built. setProducts either
 * appends to the live adapter or parks the list in a field that initRecyclerView later hands to
 * the adapter. onActivityCreated must build the adapter before the click listener is attached,
 * because the listener is registered on that adapter.
 */
package com.ellano.app.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.StoreServiceProductResponse;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.DividerDecoration;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  /**
   * Holds products delivered before the adapter exists. Once initRecyclerView has run, this is the
   * list given to the adapter's constructor.
   */
  private List<StoreServiceProductResponse.StoreService> products;
  
  private StoreProductAdapter adapter;
  
  public ProductFragment() {}
  
  private void initItemClickListener() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StoreServiceProductResponse.StoreService data = (StoreServiceProductResponse.StoreService) ProductFragment.this.adapter.getData().get(position);
        // Rows whose data is null are ignored instead of opening a detail screen.
        if (data != null) {
          openProductDetail(data.getId());
        }
      }
    });
  }
  
  private void openProductDetail(int productId) {
    Intent intent = new Intent(getActivity(), NewProductDetailActivity.class);
    // The detail screen receives the id as a string extra under the product_id key.
    intent.putExtra("product_id", String.valueOf(productId));
    startActivity(intent);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_product, container, false);
    ButterKnife.bind(this, v);
    return v;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initRecyclerView();
    initItemClickListener();
  }
  
  private void initRecyclerView() {
    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(manager);
    recyclerView.setHasFixedSize(true);
    
    if (products == null) {
      products = new ArrayList<>();
    }
    adapter = new StoreProductAdapter(products);
    int space = DisplayUtils.dp2px(getContext(), 10);
    // Leaves room for three gaps (left, middle, right) across two columns. For example, a 1080 px
    // wide screen with a 30 px gap gives (1080 - 90) / 2 = 495 px square images.
    int photoSize = (DisplayUtils.getScreenWidth(getActivity()) - 3 * space) / 2;
    adapter.setImageSize(photoSize);
    recyclerView.setAdapter(adapter);
    SpaceDecoration spaceDecoration = new SpaceDecoration(space);
    recyclerView.addItemDecoration(spaceDecoration);
    DividerDecoration dividerDecoration = new DividerDecoration<>(adapter, getResources().getColor(R.color.col_dddddd),
            DisplayUtils.dp2px(getContext(), 0.8f));
    dividerDecoration.setDrawLastItem(false);
    recyclerView.addItemDecoration(dividerDecoration);
  }
  
  public void setProducts(List<StoreServiceProductResponse.StoreService> products) {
    if (adapter != null) {
      // Once the adapter exists, new products are appended to what is already shown instead of
      // replacing it.
      adapter.addData(products);
    } else {
      this.products = products;
    }
  }
}
