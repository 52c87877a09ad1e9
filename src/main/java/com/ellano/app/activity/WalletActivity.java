/*
 * Shows the signed-in user's balance and the three most recent account records, and opens the full
 * record list when the "more" area is tapped. onCreate fixes the call order: the presenter is
 * built first, then views are found, then listeners are bound, and only then is the user loaded.
 * loadUser reads the stored user, sets the presenter's page size and asks for the next page. The
 * presenter calls back into onRecordsLoaded or onLoadError. onDestroy releases the presenter.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.User;
import com.ellano.app.entity.AccountRecord;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.walletcenter.AccountRecordAdapter;
import com.ellano.app.walletcenter.AccountRecordListActivity;
import com.ellano.app.walletcenter.AccountRecordPresenter;
import com.ellano.app.walletcenter.AccountRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * （已废弃）
 */
@Deprecated
public class WalletActivity extends BaseActivity implements AccountRecordView {

    private TextView balanceView;
    private TextView backButton;
    private LinearLayout moreLayout;

    private RecyclerView recyclerView;
    private TextView noDataView;
    private AccountRecordPresenter presenter;
    private AccountRecordAdapter adapter;

    private User user;

    /**
     * With no stored user the balance text is left as it is and no records are requested, because
     * loadRecords needs user.getId().
     */
    private void loadUser() {
        user = UserStorage.getUser(getBaseContext());
        if (user != null) {
            balanceView.setText(user.balance);
        }

        // The page size is set before the first request so that only three records are fetched for
        // this summary list.
        presenter.setPageSize(3);
        if (user != null) loadRecords();
    }

    private void loadRecords() {
        // Asks for the page after the last one the presenter counts, so a presenter that has
        // loaded nothing (count 0) requests page 1.
        int page = presenter.getPageCount();
        page++;
        presenter.loadPage(page, user.getId());
    }

    /**
     * This runs after initViews, so its back-button listener replaces the one that initViews sets
     * on the same view.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRecordList();
            }
        });
    }

    private void openRecordList() {
        Intent intent = new Intent(WalletActivity.this, AccountRecordListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // The presenter is created before loadUser runs, because loadUser calls setPageSize and
        // loadPage on it.
        presenter = new AccountRecordPresenter(this, getBaseContext());
        initViews();
        bindListeners();
        loadUser();
    }

    private void initViews() {
        noDataView = (TextView)findViewById(R.id.no_data_msg);
        balanceView = (TextView)findViewById(R.id.qiaobaoshu);
        backButton = (TextView)findViewById(R.id.back_btn);
        moreLayout = (LinearLayout)findViewById(R.id.moreAcountRecordLL);
        backButton.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The adapter starts empty and grows only through addData in onRecordsLoaded.
        adapter = new AccountRecordAdapter(new ArrayList<AccountRecord>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadError(String msg) {
        // A null or empty message shows no toast at all.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), msg);
        }
    }

    @Override
    public void onRecordsLoaded(List<AccountRecord> records) {
        // New records are appended to what the adapter already holds, and a null or empty result
        // changes nothing.
        if (records != null && records.size() > 0) {
            adapter.addData(records);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity is torn down, so it should not report back
        // into views that are gone.
        presenter.release();
    }
}
