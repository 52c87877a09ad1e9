/*
 * Shows the products the user follows in a two-column grid that loads page by page through
 * AttentionProductPresenter, which reports back through loadSucceeded or loadFailed. onCreate must
 * bind views before initViews runs. initViews must create the adapter before setItemClickListener
 * and loadData use it. The first page and each scroll-triggered load both go through loadNextPage,
 * and tapping an item opens that product's detail screen by its id.
 */
package com.ellano.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.ellano.app.adapter.AttentionProductAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.AttentionProduct;
import com.ellano.app.presenter.AttentionProductPresenter;
import com.ellano.app.presenter.AttentionProductView;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.DividerDecoration;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class AttentionProductActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        AttentionProductView {

    /**
     * The bound view fields below are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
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
     * Holds every product loaded so far, one page appended after another; it is created in
     * initViews, which the click listener and both load callbacks rely on.
     */
    private AttentionProductAdapter adapter;

    private AttentionProductPresenter presenter;

    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_product);
        ButterKnife.bind(this);

        // The status bar helper is set up here and released in onDestroy.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        // The presenter answers through this activity's AttentionProductView methods,
        // loadSucceeded and loadFailed.
        presenter = new AttentionProductPresenter(this, getBaseContext());

        // Order matters: initViews creates the adapter that setItemClickListener and the load
        // callbacks use.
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
    }

    /**
     * 首次加载数据
     */
    private void loadData() {
        loadNextPage();
    }

    private void loadNextPage() {
        // Requests the page after the one the presenter reports; if getPageCount() returns 2, page
        // 3 is loaded, and a count of 0 gives page 1.
        int page = presenter.getPageCount();
        presenter.loadPage(page + 1);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the activity's adapter field rather than the raw callback
                // parameter; position indexes that adapter's data list.
                int productId = ((AttentionProduct) AttentionProductActivity.this.adapter.getData().get(position)).getId();
                openProductDetail(productId);
            }
        });
    }

    private void initViews() {

        titleTV.setText(getResources().getString(R.string.attention_product));

        ViewGroup.MarginLayoutParams params;
        params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(params);

        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        adapter = new AttentionProductAdapter(new ArrayList<AttentionProduct>());

        int space = DisplayUtils.dp2px(getBaseContext(), 10.0f);
        int sw = DisplayUtils.getScreenWidth(this);
        // Two columns share the width left after three gaps (both edges and the middle): on a 1080
        // px screen with a 30 px space, (1080 - 90) / 2 = 495 px per image.
        int imageWidth = (sw - 3 * space) / 2;
        adapter.setImageSize(imageWidth);
        recyclerView.setAdapter(adapter);

        DividerDecoration divider = new DividerDecoration<>(adapter,
                getResources().getColor(R.color.col_cccccc),
                DisplayUtils.dp2px(getBaseContext(), 0.5f));
        divider.setDrawLastItem(false);
        recyclerView.addItemDecoration(divider);

        SpaceDecoration spaceDecoration = new SpaceDecoration(space);
        recyclerView.addItemDecoration(spaceDecoration);

        // Scrolling to the end of the list calls onLoadMoreRequested, which fetches the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The loading layout shows while the list is empty; the callbacks below replace it with
        // the empty-state layout if no data arrives.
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

    private void openProductDetail(int product_id) {
        Intent intent = new Intent();
        intent.setClass(this, NewProductDetailActivity.class);
        // The id travels as a String extra under product_id, so the detail screen must read it as
        // a string.
        intent.putExtra("product_id", String.valueOf(product_id));
        startActivity(intent);
    }

    @Override
    public void loadFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), message);
        }
        // Marks the load-more footer as failed even on the first page, then shows the empty state
        // only if no earlier page left data.
        adapter.loadMoreFail();
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(R.layout.empty_attention_product);
        }
    }

    @Override
    public void loadSucceeded(List<AttentionProduct> products) {
        // A full page (size at least getPageSize()) means more may follow, while a short or null
        // page ends paging; with a page size of 10, 10 items keep paging on and 7 stop it.
        if ((products != null) && (products.size() >= presenter.getPageSize())) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        if (products != null) {
            adapter.addData(products);
        }
        // Checked after adding, so an empty first result swaps the loading view for the
        // empty-state layout.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(R.layout.empty_attention_product);
        }
    }
}
