/*
 * Lists a stylist's appraisals page by page, loading the first page when the activity is created
 * and more pages as the list nears its end. The fragment is the view of an AppraisePresenter.
 * Requests go out through loadAppraises with the shared paging object, and results come back
 * through showAppraises or showEmpty. initPaging must be called before onActivityCreated, since
 * the first request and every result handler read the paging object it creates.
 */
package com.ellano.app.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.StoreAppraiseResponse;
import com.ellano.app.product.NewProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreAppraiseFragment extends BaseFragment implements AppraiseContract.View2 {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  private AppraiseAdapter adapter;
  private AppraiseParams paging;
  private AppraisePresenter presenter;
  
  public StoreAppraiseFragment() {}
  
  private void initItemChildClickListener() {
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StoreAppraiseResponse.StoreAppraise data = (StoreAppraiseResponse.StoreAppraise) StoreAppraiseFragment.this.adapter.getData().get(position);
        switch (view.getId()) {
          case R.id.productLL:
            // A tap on a row's product area opens that product's detail screen, using the product
            // id held in the row's user info.
            openProductDetail(data.getUser_info().getProduct_id());
            break;
        }
      }
    });
  }
  
  private void openProductDetail(int productId) {
    Intent intent = new Intent(getActivity(), NewProductDetailActivity.class);
    intent.putExtra("product_id", String.valueOf(productId));
    startActivity(intent);
  }
  
  private void requestAppraises() {
    presenter.loadAppraises(paging);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_store_appraise, container, false);
    ButterKnife.bind(this, v);
    return v;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    presenter = new AppraisePresenter(this);
    initRecyclerView();
    initItemChildClickListener();
    requestAppraises();
  }
  
  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    recyclerView.setLayoutManager(manager);
    recyclerView.setHasFixedSize(true);
    adapter = new AppraiseAdapter(new ArrayList<StoreAppraiseResponse.StoreAppraise>());
    recyclerView.setAdapter(adapter);
    
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        presenter.loadAppraises(paging);
      }
    }, recyclerView);
    // The loading layout is the empty view until a result replaces it with rows, the failure
    // layout or the no-comment layout.
    adapter.setEmptyView(R.layout.layout_loading);
  }
  
  @Override
  public void showEmpty() {
    adapter.setEmptyView(R.layout.layout_load_fail);
    adapter.loadMoreFail();
  }
  
  public void initPaging(int stylistId) {
    paging = new AppraiseParams();
    paging.setStylistId(stylistId);
  }
  
  @Override
  public void showAppraises(List<StoreAppraiseResponse.StoreAppraise> appraises) {
    // The page counter advances on any non-null result, so the next request asks for the page
    // after the one just received.
    if (appraises != null && appraises.size() >= 0) {
      int page = paging.getPage();
      paging.setPage(++page);
    }
  
    // A full page keeps load-more enabled, for example 10 rows with a page size of 10. Fewer rows
    // end it, so no further page is requested.
    if (appraises != null && appraises.size() >= paging.getPageSize()) {
      adapter.loadMoreComplete();
    } else {
      adapter.loadMoreEnd();
    }
    adapter.addData(appraises);
    if (adapter.getData().size() <= 0) {
      adapter.setEmptyView(R.layout.layout_not_comment);
    }
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is released together with the view, matching its creation in
    // onActivityCreated.
    presenter.release();
  }
}
