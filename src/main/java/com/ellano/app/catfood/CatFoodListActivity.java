/*
 * Full paged list of cat-food records with load-more on scroll. Each request asks the presenter
 * for page pageIndex with pageSize rows, and a non-empty response moves pageIndex on by one. When
 * the user reaches the end of the list, the adapter calls onLoadMoreRequested, which asks for the
 * next page. showCatFoods and showLoadFailed then set the adapter's load-more state. onDestroy
 * releases the presenter so that a late response reaches no view.
 */
package com.ellano.app.catfood;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.CatFoodListResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 猫粮明细
 */
public class CatFoodListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, CatFoodContract.CatFoodView {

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

    /**
     * Kept so onDestroy can destroy it.
     */
    private ImmersionBar immersionBar;

    private CatFoodPresenter presenter;

    /**
     * The next page to request, starting at 1. It only moves on after a non-empty result, so a
     * failed page is requested again on retry.
     */
    private int pageIndex = 1;
    /**
     * Page length, also used as the threshold for spotting the last page.
     */
    private int pageSize = 10;

    private CatFoodAdapter adapter;

    private void initViews() {
        titleTV.setText(getResources().getString(R.string.catFoodListActivity1));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        marginLayoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(marginLayoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new CatFoodAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Makes this activity the adapter's load-more listener for this RecyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);
        DividerDecoration dividerDecoration = new DividerDecoration(adapter, getResources().getColor(R.color.col_f3f3f3), DisplayUtils.dp2px(getBaseContext(), 0.5f));
        // Skips the divider below the final row.
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);
        // The loading layout shows until the first rows are added or the load fails.
        adapter.setEmptyView(R.layout.layout_loading);
    }

    private void loadInitialData() {
        requestData();
    }

    private void requestData() {
        presenter.loadCatFoods(pageIndex, pageSize);
    }

    @Override
    public void showCatFoods(List<CatFoodListResponse.CatFood> payload) {
        // Traced: 10 rows move pageIndex from 1 to 2 and call loadMoreComplete. 4 rows (fewer than
        // 10) call loadMoreEnd and then loadMoreComplete. Null or empty calls only loadMoreEnd and
        // leaves pageIndex unchanged.
        if (payload == null || payload.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            pageIndex++;
            if (payload.size() < pageSize) {
                adapter.loadMoreEnd();
            }
            adapter.loadMoreComplete();
        }
        // Appends, so successive pages build up in order below earlier ones.
        if (payload != null) {
            adapter.addData(payload);
        }
    }

    @Override
    public void showLoadFailed() {
        // Replaces the loading layout when nothing was loaded; a failed next page can be retried.
        adapter.setEmptyView(R.layout.layout_load_fail);
        // pageIndex is left unchanged, so a retry asks for the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maoliangmingxi);
        ButterKnife.bind(this);
        // Created before initViews and loadInitialData, because the first request goes through it.
        presenter = new CatFoodPresenter(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initViews();
        loadInitialData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Release clears the presenter's view, so a response that arrives later is ignored.
        if (presenter != null) {
            presenter.release();
        }
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }
}
