/*
 * Shows one paged list of stylists in a two-column grid, sorted by fans or by newest depending on
 * the sort type set before it is attached. onActivityCreated creates the presenter, adapter and
 * listeners, then builds the request parameters from the saved city and loads page 1. The
 * presenter calls back into showStylists or onLoadFailed. The shared params object carries the
 * page number, which advances after each non-empty result, so refresh, search and load-more all
 * reuse it.
 */
package com.ellano.app.stylist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.city.DefaultCity;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.widget.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StylistListFragment extends BaseFragment implements
		BaseQuickAdapter.RequestLoadMoreListener, StylistContract.View2 {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	private StylistPresenter presenter;
	private StylistParams params;
	private StylistAdapter stylistAdapter;
	/**
	 * 1 sorts by fans; any other value sorts by newest.
	 */
	private int sortType;

	private void initParams() {
		params = new StylistParams();
		if (sortType == 1) {
			params.setSortBy("fans");
		} else {
			params.setSortBy("new");
		}
		// The saved city is stored as JSON in preferences; an empty value, or one without a city
		// id, leaves cityId at 0 so the default city is used.
		String json = SpUtils.getInstance("ELLANO").getString("selectedCity");
		if (!TextUtils.isEmpty(json)) {
			Gson gson = new Gson();
			CitySuspension citySuspension = gson.fromJson(json, CitySuspension.class);
			if (citySuspension != null && citySuspension.getCity_id() != null) {
				params.setCityId(citySuspension.getCity_id());
				params.setProvinceId(citySuspension.getProvince_id());
			}
		}
		// fall back to the default city when none was selected
		if (params.getCityId() <= 0) {
			DefaultCity defaultCity = new DefaultCity();
			params.setCityId(defaultCity.getCity_id());
			params.setProvinceId(defaultCity.getProvince_id());
		}
		requestStylists();
	}

	private void openStoreDetail(int storeId) {
		Intent intent = new Intent(getActivity(), NewStoreDetailActivity.class);
		intent.putExtra("storeId", storeId);
		startActivity(intent);
	}

	private void requestStylists() {
		// The pager can select this page before it is created; onActivityCreated loads it then.
		if (presenter != null) {
			presenter.loadStylists(params);
		}
	}

	private void initListeners() {
		stylistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				TodayStylist stylist = stylistAdapter.getData().get(position);
				if (stylist != null) {
					openStoreDetail(stylist.getId());
				}
			}
		});
		refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh restarts at page 1 but keeps any search name already in params.
				params.setPage(1);
				presenter.loadStylists(params);
			}
		});
	}

	private void initRecyclerView() {
		recyclerView = getView().findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		stylistAdapter = new StylistAdapter(new ArrayList<TodayStylist>());
		recyclerView.setAdapter(stylistAdapter);
		stylistAdapter.setOnLoadMoreListener(this, recyclerView);
		stylistAdapter.setEmptyView(R.layout.layout_loading);
		// 24 dp between cells, converted to pixels, with the same padding applied around the first
		// and last rows.
		SpaceDecoration decoration = new SpaceDecoration(DisplayUtils.dip2px(getContext(), 24));
		decoration.setPaddingHeaderFooter(true);
		recyclerView.addItemDecoration(decoration);
		// Paging is driven by the adapter's load-more instead of the refresh layout's.
		refreshLayout.setEnableLoadMore(false);
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter = new StylistPresenter(this, getContext());
		initRecyclerView();
		initListeners();
		initParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_today_attention, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releasing nulls the presenter's view, so replies that arrive after the view is gone are
		// dropped.
		if (presenter != null) {
			presenter.release();
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// params.page was already advanced by the last non-empty result, so this asks for the
		// following page.
		requestStylists();
	}

	public void search(String key) {
		stylistAdapter.setEnableLoadMore(false);
		params.setName(key);
		// Resetting to page 1 makes showStylists clear the previous results before adding the
		// search results.
		params.setPage(1);
		presenter.loadStylists(params);
	}

	@Override
	public void showStylists(List<TodayStylist> list) {
		refreshLayout.finishRefresh();
		// Page 1 replaces the list, which covers the first load, refresh and search.
		if (params.getPage() == 1) {
			stylistAdapter.getData().clear();
		}
		if (list == null || list.size() <= 0) {
			stylistAdapter.loadMoreEnd();
		} else {
			params.setPage(params.getPage() + 1);
			stylistAdapter.addData(list);
			// With page size 10, a first reply of 10 items moves page to 2 and keeps load-more
			// open; a reply of 4 items also moves to page 2 but ends load-more.
			if (list.size() >= params.getPageSize()) {
				stylistAdapter.loadMoreComplete();
			} else {
				stylistAdapter.loadMoreEnd();
			}
		}
		// Replaces the loading placeholder with the no-results view only when nothing is shown.
		if (stylistAdapter.getData().size() <= 0) {
			stylistAdapter.setEmptyView(R.layout.layout_not_comment);
		}
	}

	@Override
	public void onLoadFailed() {
		refreshLayout.finishRefresh();
		if (params.getPage() == 1) {
			stylistAdapter.getData().clear();
		}
		// With nothing shown the footer is only reset; with items already shown it is marked as
		// failed.
		if (stylistAdapter.getData().size() <= 0) {
			stylistAdapter.loadMoreComplete();
		} else {
			stylistAdapter.loadMoreFail();
		}
	}
}
