/*
 * Shows the stored user's balance and a short preview of their latest account records, and opens
 * the full record list when its row is tapped. It reuses AccountRecordAdapter and
 * AccountRecordPresenter with the page size cut to three and a single request for page 1, with no
 * load-more. Failures are ignored, leaving the preview empty.
 */
package com.ellano.app.walletcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.User;
import com.ellano.app.entity.AccountRecord;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包中心
 */

public class WalletCenterActivity extends BaseActivity implements AccountRecordView {

    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarRootRL)
    RelativeLayout toolbarRootRL;
    @BindView(R.id.catfoodNumberTV)
    TextView catfoodNumberTV;
    @BindView(R.id.catFoodListLL)
    LinearLayout catFoodListLL;
    @BindView(R.id.lineV)
    View lineV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AccountRecordAdapter adapter;
    private AccountRecordPresenter presenter;
    private ImmersionBar immersionBar;


    /**
     * 加载用户余额 和 最近的交易记录
     */
    private void loadBalanceAndRecords() {
        User user = UserStorage.getUser(getBaseContext());
        // With no stored user, neither the balance nor any records are loaded and the screen keeps
        // its layout defaults.
        if (user != null) {
            catfoodNumberTV.setText(user.getBalance());
            // Set before loadPage because the request reads pageSize; three records form the
            // preview.
            presenter.setPageSize(3);
            presenter.loadPage(1, user.getId());
        }
    }


    /**
     * 设置view
     */
    private void setupViews() {
        titleTV.setText(getResources().getString(R.string.WalletCenterActivity1));
        titleTV.setTextColor(getResources().getColor(R.color.col_ffffff));
        backIB.setImageResource(R.drawable.nav_btn_return_white);

        //标题栏 背景透明
        toolbar.setBackground(null);
        // Offsets the toolbar's root by the status-bar height that DisplayUtils reports, so the
        // title sits below the status bar.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRootRL
                .getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRootRL.setLayoutParams(params);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new AccountRecordAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Gives DividerDecoration the col_f3f3f3 colour and a 0.5 dp size converted to pixels.
        DividerDecoration itemDecorationDivider = new DividerDecoration(adapter,getResources().getColor(R.color.col_f3f3f3),
                DisplayUtils.dp2px(getBaseContext(), 0.5f));
        recyclerView.addItemDecoration(itemDecorationDivider);
    }


    /**
     * 打开账户流水记录 列表
     */
    private void openAccountRecordList() {
        startActivity(new Intent(this,AccountRecordListActivity.class));
    }


    @Override
    public void onRecordsLoaded(List<AccountRecord> records) {
        // A null or empty page adds nothing; there is no empty view, so the list just stays blank.
        if (records != null && records.size() > 0) {
            adapter.addData(records);
        }
    }

    /**
     * Left empty, so a failed request shows no message and the preview stays blank.
     */
    @Override
    public void onLoadError(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_center);
        ButterKnife.bind(this);
        // Created before loadBalanceAndRecords, which uses it; setupViews also runs first so the
        // adapter exists when records come back.
        presenter = new AccountRecordPresenter(this, getBaseContext());
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(false, 0.2f);
        immersionBar.init();
        setupViews();
        loadBalanceAndRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Release clears the view reference, so a reply that arrives after destruction is not
        // delivered to this activity.
        if (presenter != null) {
            presenter.release();
        }
    }


    @OnClick({R.id.backIB, R.id.catFoodListLL})
    public void onViewClicked(View view) {
        // One handler serves both bound views, told apart by id: back closes the screen, the
        // record row opens the full list.
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.catFoodListLL:
                openAccountRecordList();
                break;
        }
    }
}
