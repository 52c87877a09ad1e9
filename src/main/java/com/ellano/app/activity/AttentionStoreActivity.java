/*
 * Lists the stores the user follows, one per row, loading pages through AttentionStorePresenter
 * and receiving results in loadSucceeded or loadFailed. Tapping a row opens the store's detail
 * screen and remembers that row's position. A local broadcast sent later removes the row when the
 * store is unfollowed, and puts the saved store back at the same position when it is followed
 * again. The receiver is registered in onCreate and unregistered in onDestroy, so it only acts
 * while the activity exists.
 */
package com.ellano.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.adapter.AttentionStoreAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.AttentionStore;
import com.ellano.app.presenter.AttentionStorePresenter;
import com.ellano.app.presenter.AttentionStoreView;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionStoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        AttentionStoreView {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AttentionStoreAdapter adapter;

    private AttentionStorePresenter presenter;

    private ImmersionBar immersionBar;
    /**
     * Handles update_store_list broadcasts that remove or restore the last tapped row.
     */
    private AttentionReceiver receiver;
    //记录点击的位置
    private int selectedPosition;
    //记录点击的item
    private AttentionStore selectedStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_store);
        ButterKnife.bind(this);

        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        presenter = new AttentionStorePresenter(this, getBaseContext());

        // Registered before the list is built; onDestroy unregisters this same receiver instance.
        registerReceiver2();
        initViews();
        setItemClickListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Pairs with registerReceiver2, so broadcasts stop reaching a destroyed activity.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(receiver);
    }

    /**
     * 首次加载数据
     */
    private void loadData() {
        loadNextPage();
    }

    private void loadNextPage() {
        int page = presenter.getPageCount();
        // Asks for the page after the presenter's current count, so a count of 0 loads page 1 and
        // a count of 3 loads page 4.
        presenter.loadStores(page + 1);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int shopId = ((AttentionStore) AttentionStoreActivity.this.adapter.getData().get(position)).getId();
                openStoreDetail(shopId);
                // Saved so the broadcast sent back from the detail screen knows which row to
                // remove or restore; it indexes the adapter data as it was at the time of the tap.
                selectedPosition = position;
            }
        });
    }

    private void initViews() {

        titleTV.setText(getResources().getString(R.string.attention_store));

        ViewGroup.MarginLayoutParams params;
        params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(params);

        // A single vertical column, one store per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new AttentionStoreAdapter(new ArrayList<AttentionStore>());

        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout stays until a callback adds data or replaces it with the empty-state
        // view.
        adapter.setEmptyView(R.layout.layout_loading);
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void loadFailed(String message) {
        // Here the footer is marked failed before the toast; when no rows exist, the empty state
        // reuses the product empty layout with the store message set in contentTV.
        adapter.loadMoreFail();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), message);
        }
        if (adapter.getData().size() <= 0) {
            // Inflated with no parent; the adapter places it as its empty view.
            View emptyView = getLayoutInflater().inflate (R.layout.empty_attention_product, null);
            TextView contentTV = (TextView) emptyView.findViewById(R.id.contentTV);
            contentTV.setText(getResources().getString(R.string.you_not_attention_store));
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void loadSucceeded(List<AttentionStore> storeList) {
        // A page at least getPageSize() long allows another load, while a shorter or null list
        // ends paging; with a page size of 20, 20 stores keep paging and 5 stop it.
        if ((storeList != null) && (storeList.size() >= presenter.getPageSize())) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        if (storeList != null) {
            adapter.addData(storeList);
        }
        // Checked after adding, so an empty first page shows the store empty-state message instead
        // of the loading view.
        if (adapter.getData().size() <= 0) {
            View emptyView = getLayoutInflater().inflate (R.layout.empty_attention_product, null);
            TextView contentTV = (TextView) emptyView.findViewById(R.id.contentTV);
            contentTV.setText(getResources().getString(R.string.you_not_attention_store));
            adapter.setEmptyView(emptyView);
        }
    }

    private void registerReceiver2() {
        receiver = new AttentionReceiver();
        // Only broadcasts with this action sent through LocalBroadcastManager reach the receiver.
        IntentFilter filter = new IntentFilter("com.ellano.app.update_store_list");
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(receiver, filter);
    }

    private class AttentionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as true, which takes the re-add branch.
            boolean attention = intent.getBooleanExtra("attention", true);
            if (!attention) {
                // The store is captured before removal so a later follow broadcast can reinsert
                // that same object.
                selectedStore = (AttentionStore) adapter.getData().get(selectedPosition);
                adapter.remove(selectedPosition);
            } else {
                // Reinserts the saved store at the position it was removed from.
                adapter.addData(selectedPosition, selectedStore);
            }
        }
    }

    private void openStoreDetail(int storeId) {
        Intent intent = new Intent();
        intent.setClass(this, NewStoreDetailActivity.class);
        // storeId goes as an int extra, while the product list sends product_id as a String.
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }
}
