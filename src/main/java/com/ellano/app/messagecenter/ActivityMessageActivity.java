/*
 * Shows a paged list of activity messages with pull-to-refresh and load-more. onCreate binds the
 * views, builds the presenter, sets up the list and listeners, then calls autoRefresh, whose
 * listener runs requestData. requestData and onLoadMoreRequested both ask the presenter for
 * pageInfo's page, and showActivityMessages or showError update the list. A non-empty page
 * advances pageInfo, so the next load-more asks for the following page. Tapping a row opens
 * AdDetailActivity with that row's link.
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
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.ActivityMessageResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.SpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动信息列表
 */
public class ActivityMessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, ActivityMessageContract.ActivityMessageView {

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

    private ActivityMessageAdapter adapter;
    /**
     * Shared paging state: requestData replaces it on each refresh, showActivityMessages reads its
     * page and page size and increments the page, and onLoadMoreRequested resends the same object.
     */
    private MessageParams pageInfo;
    private ActivityMessagePresenterImpl presenter;
    private ImmersionBar immersionBar;

    /**
     * 初始化监听
     */
    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This reads the outer adapter field, not the callback parameter of the same name;
                // the adapter is a raw type, so its data comes back as Object and must be cast.
                ActivityMessageResponse.ActivityMessage message = (ActivityMessageResponse.ActivityMessage) ActivityMessageActivity.this.adapter.getData().get(position);
                if (message != null) {
                    Intent intent = new Intent(ActivityMessageActivity.this, AdDetailActivity.class);
                    intent.putExtra("adLink", message.getHref_url());
                    startActivity(intent);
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

    /**
     * 请求数据
     */
    private void requestData() {
        // A new MessageParams on each refresh restarts paging, and showActivityMessages treats
        // page 1 as the first page.
        pageInfo = new MessageParams();
        presenter.loadActivityMessages(pageInfo);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it sits below the status bar instead
        // of under it.
        marginLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(marginLayoutParams);
        titleTV.setText(getResources().getString(R.string.activity_message));

        // The refresh layout handles only pull-to-refresh; paging is driven by the adapter's
        // load-more listener registered below.
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new ActivityMessageAdapter(new ArrayList<ActivityMessageResponse.ActivityMessage>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);

        SpaceDecoration linearSpaceDecoration = new SpaceDecoration(DisplayUtils.dpToPx(getApplicationContext(), 10.0F));
        linearSpaceDecoration.setPaddingEdgeSide(false);
        recyclerView.addItemDecoration(linearSpaceDecoration);
    }

    /**
     * 显示空视图
     */
    private void showEmptyView() {
        // The empty layout is installed only when the list holds no rows, so a failure after
        // earlier pages keeps those rows visible.
        if (adapter.getData().size() <= 0) {
            View view = getLayoutInflater().inflate(R.layout.empty_data, null);
            TextView emptyContentTV = (TextView) view.findViewById(R.id.emptyContentTV);
            emptyContentTV.setText(getResources().getString(R.string.activityMessageActivity1));
            emptyContentTV.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.info_icon_null), null, null);
            adapter.setEmptyView(view);
        }
    }

    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh();
        // Load-more is marked failed only when rows exist; with none, the empty view set next is
        // shown instead.
        if (adapter.getData().size() > 0) {
            adapter.loadMoreFail();
        }
        showEmptyView();
    }

    @Override
    public void showActivityMessages(List<ActivityMessageResponse.ActivityMessage> messages) {
        refreshLayout.finishRefresh();
        // A null or empty result leaves the page counter; an empty first page clears the old rows.
        if (messages != null && messages.size() > 0) {
            // The first page replaces the rows from an earlier refresh instead of appending to
            // them.
            if (pageInfo.getPage() == 1) {
                adapter.getData().clear();
            }
            adapter.addData(messages);
            int size = messages.size();
            // A full page means more may follow: with a page size of 10, 10 rows keeps load-more
            // open, while 7 rows calls loadMoreEnd so no further page is requested.
            if (size >= pageInfo.getPageSize()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // The page advances after every non-empty result, so page 1 becomes 2 and the next
            // onLoadMoreRequested asks for page 2.
            int page = pageInfo.getPage();
            pageInfo.setPage(++page);
        } else {
            if (pageInfo.getPage() == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.loadMoreEnd();
        }
        showEmptyView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_message);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        presenter = new ActivityMessagePresenterImpl(this);
        initView();
        initListeners();
        // The first request goes through the refresh listener and requestData, which sets
        // pageInfo.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // This reuses the shared pageInfo, whose page the last non-empty showActivityMessages
        // advanced.
        presenter.loadActivityMessages(pageInfo);
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }
}
