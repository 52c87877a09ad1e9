/*
 * Shows a two-column grid of stylists for the city saved in shared preferences or a default city,
 * sorted newest first or by most fans depending on the type set beforehand. The presenter pages
 * results into showStylists or showLoadError, and showSearchResults and showSearchError replace
 * the whole list with search outcomes. The loadingMore flag, set by refreshWithKeyword, marks that
 * the next result replaces the list instead of extending it; setLoadingMore changes it and turns
 * paging back on. Tapping a cell opens the store detail screen for that stylist's id.
 */
package com.ellano.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.adapter.ToadyAttentionAdapter;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.city.DefaultCity;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.presenter.TodayStylistPresenter;
import com.ellano.app.presenter.TodayStylistView;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TodayAttentionFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, TodayStylistView {

    //0:最新  1:人气最高
    private int type;

    private RecyclerView recyclerView;
    private ToadyAttentionAdapter adapter;

    private TodayStylistPresenter presenter;

    private String sortField;
    private String sortOrder;
    //是否是 加载更多
    private boolean loadingMore = false;
    /**
     * Stays 0 when no city is saved or the saved one has no id; 0 is then replaced by the default
     * city's id.
     */
    private int cityId = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today_attention, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new TodayStylistPresenter(this, getContext());
        initRecyclerView();
        initItemClick();
        //参数初始化
        initParams();
    }

    private void initParams(){
        // Type 1 sorts by fans, and any other value, including the default 0, sorts by newness;
        // both sorts are descending.
        if (type == 1){ //人气最高 逆序
            sortField = "fans";
            sortOrder = "desc";
        }else {  //最新 逆序
            sortField = "new";
            sortOrder = "desc";
        }
        String jsonCity = SpUtils.getInstance("ELLANO").getString("selectedCity");

        if (!TextUtils.isEmpty(jsonCity)){
            // Parses the saved JSON into a city object; the null checks skip a parse that yields
            // nothing or a missing id.
            CitySuspension citySuspension = new Gson().fromJson(jsonCity, CitySuspension.class);
            if (citySuspension != null && citySuspension.getCity_id() != null) {
                cityId = citySuspension.getCity_id();
            }
        }
        if (cityId == 0) {
            cityId = new DefaultCity().getCity_id();
        }

        requestStylists();

    }

    private void requestStylists(){
        int curPageCount = presenter.getPageCount();
        // Requests the page after the presenter's current count, with the other string arguments
        // left empty.
        presenter.loadStylistsByName(sortField, sortOrder, "", cityId, "", curPageCount+1);
    }

    private void initItemClick(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodayStylist todayStylist = (TodayStylist) TodayAttentionFragment.this.adapter.getData().get(position);
                // Null rows are skipped rather than opening a detail screen.
                if (todayStylist != null){
                    openStoreDetail(todayStylist.getId());
                }
            }
        });
    }

    private void openStoreDetail(int storeId){
        Intent intent = new Intent(getActivity(), NewStoreDetailActivity.class);
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }

    private void initRecyclerView(){
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ToadyAttentionAdapter(new ArrayList<TodayStylist>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout serves as the empty view, so it shows until the first rows are added.
        adapter.setEmptyView(R.layout.layout_loading);
        //item 间距
        SpaceDecoration decoration = new SpaceDecoration(DisplayUtils.dp2px(getContext(), 24.0F));
        decoration.setPaddingHeaderFooter(true); //padding top/bottom
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void showLoadError() {
        // While the replace flag is set the old rows are dropped; an empty list then just resets
        // the footer, while remaining rows mark the page as failed so it can be retried.
        if(isLoadingMore()){
            adapter.getData().clear();
        }

        if (adapter.getData().size()==0) {
            adapter.loadMoreComplete();
        }else{
            adapter.loadMoreFail();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onLoadMoreRequested() {
        requestStylists();
    }

    public void refreshWithKeyword(String keyword) {
        loadingMore = true;
        // Paging is off during the keyword reload so scrolling cannot mix page requests into it;
        // setLoadingMore turns it back on.
        adapter.setEnableLoadMore(false);
        // Always asks for page 1, with the keyword as the second argument.
        presenter.loadStylists(sortField, keyword, "", "", "",  1);
    }

    @Override
    public void showStylists(List<TodayStylist> todayStylistList) {

        //刷新清除历史数据
        if (isLoadingMore()){
            adapter.getData().clear();
        }

        // This compares the rows in the arriving page against the page size.
        if (todayStylistList.size()>=presenter.getPageSize()){
            // A full page keeps paging open; with a page size of 20, a page of 12 ends it. The
            // footer state is set before the rows are appended.
            adapter.loadMoreComplete();
        }else{
            adapter.loadMoreEnd();
        }

        //添加新数据
        adapter.addData(todayStylistList);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        adapter.setEnableLoadMore(true);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public void showSearchError() {
        adapter.getData().clear();
        // Clears and redraws before ending paging, so a failed search leaves an empty grid.
        adapter.notifyDataSetChanged();
        adapter.loadMoreEnd();
    }

    @Override
    public void showSearchResults(List<TodayStylist> todayStylistList) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Paging stops here, so only the rows of this result are shown.
        adapter.loadMoreEnd();
        //添加新数据
        if (todayStylistList!=null && todayStylistList.size()>0) {
            adapter.addData(todayStylistList);
        }else{
            //没有搜索到结果
            adapter.notifyDataSetChanged();
        }
    }

}
