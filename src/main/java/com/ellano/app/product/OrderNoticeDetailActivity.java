/*
 * Shows a product's ordering information as a list of strings taken from the launching intent,
 * between a fixed header and footer view, under a toolbar pushed below the status bar. onCreate
 * binds the views, sets up the status bar and builds the list and adapter. Only then does it load
 * the strings, because loading writes into the adapter that setupViews creates.
 */
package com.ellano.app.product;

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

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * 订单须知 详情
 */
public class OrderNoticeDetailActivity extends BaseActivity {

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
    private ImmersionBar immersionBar;
    private OrderNoticeDetailAdapter adapter;

    /**
     * Reads the "ordering_information" extra that NewProductDetailAdapter puts; a missing or empty
     * list adds nothing, leaving only the header and footer.
     */
    private void loadOrderingInfo() {
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("ordering_information");
        if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
            adapter.addData(stringArrayListExtra);
        }
    }

    private void setupViews() {
        titleTV.setText(getResources().getString(R.string.title_order_notice_detail));

        // The top margin equals the status bar height, so the toolbar starts below it; the cast
        // requires toolbarRL's layout params to be margin params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        lp.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(lp);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // Starts empty so the header and footer can be attached before any data arrives.
        adapter = new OrderNoticeDetailAdapter(new ArrayList<String>());

        recyclerView.setAdapter(adapter);
        View headView = getLayoutInflater().inflate(R.layout.head_order_notice_detail, null);
        View footView = getLayoutInflater().inflate(R.layout.foot_order_notice_detail, null);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_notice);
        ButterKnife.bind(this);
        // The status bar helper is kept in a field so onDestroy can release it.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2F);
        immersionBar.init();
        setupViews();
        loadOrderingInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens when onCreate never assigned the helper.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Only backIB is routed here, and it closes the screen.
     */
    @OnClick(R.id.backIB)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                finish();
                break;
        }
    }
}
