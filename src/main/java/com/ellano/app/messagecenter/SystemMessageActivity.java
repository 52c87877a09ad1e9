/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and a tap opens a
 * destination chosen by the row's item type. onCreate sets up the views and listeners and calls
 * autoRefresh, whose listener runs requestData with a fresh MessageParams. showSystemMessages
 * handles paging and passes the raw messages to the presenter's convertToItems; rows reach the
 * list only through showItems. onLoadMoreRequested resends the same pageInfo, which
 * showSystemMessages advances after each non-empty result.
 */
package com.ellano.app.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.activity.CouponsActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.SystemMessageResponse;
import com.ellano.app.main.MainActivity;
import com.ellano.app.order.NewOrderDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.LinearSpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统信息列表
 */
public class SystemMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SystemMessageContract.SystemMessageView {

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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ImmersionBar immersionBar;
    private SystemMessageAdapter adapter;
    /**
     * Shared paging state: it is replaced on refresh, advanced by showSystemMessages and resent on
     * load-more.
     */
    private MessageParams pageInfo;
    private SystemMessagePresenterImpl presenter;
    private boolean firstLoad = true;

    /**
     * 初始化监听
     */
    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemMessageItem item = (SystemMessageItem) SystemMessageActivity.this.adapter.getData().get(position);
                if (item != null) {
                    // Type 3 opens coupons, type 2 the main screen and type 1 an order detail; any
                    // other type does nothing on tap.
                    if (item.getItemType() == 3) {
                        // 优惠券
                        openCoupons();
                    } else if (item.getItemType() == 2) {
                        // 首页
                        openMainFragment();
                    } else if (item.getItemType() == 1) {
                        SystemMessageResponse.SystemMessage message = item.getMessage();
                        if (message != null) {
                            // 打开订单详情
                            openOrderDetail(message.getHref_url());
                        }
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    private void openMainFragment() {
        Intent intent = new Intent(SystemMessageActivity.this, MainActivity.class);
        // After starting MainActivity with fragmentType 1, this screen also closes itself through
        // onBackPressed.
        intent.putExtra("fragmentType", 1);
        startActivity(intent);
        onBackPressed();
    }

    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(SystemMessageActivity.this, NewOrderDetailActivity.class);
        intent.putExtra("order_sn", orderId);
        startActivity(intent);
    }

    private void openCoupons() {
        Intent intent = new Intent(SystemMessageActivity.this, CouponsActivity.class);
        startActivity(intent);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // A fresh MessageParams on each refresh restarts paging; showSystemMessages treats page 1
        // as the first page and clears the old rows.
        pageInfo = new MessageParams();
        presenter.loadSystemMessages(pageInfo);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        marginLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(marginLayoutParams);
        titleTV.setText(getResources().getString(R.string.system_message));

        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new SystemMessageAdapter(new ArrayList<SystemMessageItem>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // With isFirstOnly(true), the load animation plays only the first time each row appears,
        // not when it scrolls back into view.
        adapter.openLoadAnimation();
        adapter.isFirstOnly(true);

        LinearSpaceDecoration linearSpaceDecoration = new LinearSpaceDecoration(adapter, DisplayUtils.dpToPx(getApplicationContext(), 15.0F));
        recyclerView.addItemDecoration(linearSpaceDecoration);
    }

    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh();
        // Unlike the activity message list, a failure always marks load-more as failed and sets no
        // empty view, so earlier rows stay.
        adapter.loadMoreFail();
    }

    @Override
    public void showSystemMessages(List<SystemMessageResponse.SystemMessage> messages) {
        refreshLayout.finishRefresh();
        if (messages != null && messages.size() > 0) {
            // The first page replaces any rows from an earlier refresh.
            if (pageInfo.getPage() == 1) {
                adapter.getData().clear();
            }
            // No rows are added here; this list gains rows only through showItems.
            presenter.convertToItems(messages);
            int page = pageInfo.getPage();
            // The page advances before the load-more state is set: with a page size of 10, 10
            // messages keep load-more open and move page 1 to 2, while 6 messages end load-more.
            pageInfo.setPage(++page);
            int size = messages.size();
            if (size >= pageInfo.getPageSize()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty page ends load-more; an empty first page also clears the old rows before the
            // empty layout is shown.
            if (pageInfo.getPage() == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
            // The empty layout is set only when no rows remain, so an empty later page keeps the
            // rows from earlier pages.
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(R.layout.layout_empty_message);
            }
        }
    }

    @Override
    public void showItems(List<SystemMessageItem> items) {
        adapter.addData(items);
        // The check runs after adding, so an empty item list on an empty adapter still shows the
        // empty layout.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(R.layout.layout_empty_message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        presenter = new SystemMessagePresenterImpl(this);
        initView();
        initListeners();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // This sends the shared pageInfo, whose page the last non-empty showSystemMessages
        // advanced.
        presenter.loadSystemMessages(pageInfo);
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }
}
