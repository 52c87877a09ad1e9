/*
 * Shows the stored user's account records as a list that fetches further pages on scroll.
 * AccountRecordPresenter makes the requests and calls back into this activity, which appends rows
 * and sets the adapter's load-more and empty-view state. The page to request is the presenter's
 * count of full pages plus one.
 */
package com.ellano.app.walletcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.User;
import com.ellano.app.entity.AccountRecord;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号流水  列表 Activity
 */

public class AccountRecordListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,AccountRecordView {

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
    private AccountRecordAdapter adapter;
    /**
     * Read once at startup; null means no stored user, and every load then ends as an error
     * without a request.
     */
    private User user;
    private AccountRecordPresenter presenter;
    private com.gyf.barlibrary.ImmersionBar immersionBar;


    /**
     * 加载用户 和 交易记录 信息
     * (页面初始化时 调用)
     */
    private void loadUserAndRecords() {
        user = UserStorage.getUser(getBaseContext());
        loadNextPage();
    }


    /**
     * 加载 下一页
     */
    private void loadNextPage() {
        if (user == null) {
            onLoadError(null);
            return;
        }
        // Example: after two full pages pageCount is 2, so page 3 is requested; if that request
        // fails the count stays 2, so the retry asks for page 3 again.
        int pageCount = presenter.getPageCount();
        presenter.loadPage(pageCount + 1, user.getId());
    }


    /**
     * 设置view
     */
    private void setupViews() {
        titleTV.setText(getResources().getString(R.string.account_detail));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountRecordAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout shows until the first result arrives; both callbacks swap it for the
        // empty layout if no rows exist.
        adapter.setEmptyView(R.layout.layout_loading);
    }


    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onLoadError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getBaseContext(), msg);
        }
        // With no rows yet, the failure is shown as an empty list with load-more ended; with rows,
        // loadMoreFail keeps them and offers a retry.
        if (adapter.getData().size() <= 0) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.layout_not_comment);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRecordsLoaded(List<AccountRecord> records) {
        // 刷新加载状态
        if (records != null && records.size() > 0) {
            adapter.addData(records);
            // A page as large as the page size may have more after it, so load-more stays open; a
            // smaller one, e.g. 7 of 15, is the last.
            if (records.size() >= presenter.getPageSize()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        else {
            adapter.loadMoreEnd();
        }
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(R.layout.layout_not_comment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record_list);
        ButterKnife.bind(this);
        immersionBar = com.gyf.barlibrary.ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        presenter = new AccountRecordPresenter(this, getBaseContext());
        setupViews();
        // Runs after setupViews because the load callbacks, including the immediate error path
        // when no user is stored, use the adapter.
        loadUserAndRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference so responses arriving after destruction are
        // dropped.
        presenter.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }
}
