/*
 * Shows the user's browsing history as a two-column product grid that loads page by page. onCreate
 * builds the presenter with this activity as its view, sets up the grid and adapter, then reads
 * the stored user and requests the first page. The presenter reports back through
 * onFootprintsLoaded or onLoadFailed, and each load-more request from the adapter asks for the
 * next page. Tapping an item opens the product detail screen for that footprint's id.
 */
package com.ellano.app.activity;

import android.content.Context;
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
import com.ellano.app.adapter.FootprintAdapter;
import com.ellano.app.bean.User;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.Footprint;
import com.ellano.app.presenter.FootprintPresenter;
import com.ellano.app.presenter.FootprintView;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.DividerDecoration;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class FootprintActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, FootprintView {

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

    private User user;
    private ImmersionBar statusBar;
    private FootprintAdapter adapter;
    private FootprintPresenter presenter;
    /**
     * Inflated up front but shown only once a load leaves the list with no items; until then the
     * loading view fills that slot.
     */
    private View emptyFootprintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);
        statusBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBar.init();

        //Init presenter
        presenter = new FootprintPresenter(this, getBaseContext());

        //Init the views
        initViews();

        //Bind item click
        bindItemClick();

        //Fill data
        user = UserStorage.getUser(getBaseContext());

        // Runs after initViews and after user is read, because the request needs the adapter to
        // receive results and the user's id.
        loadMoreFootprints();
    }

    private void loadMoreFootprints() {
        // Requests the page after the ones the presenter has counted: a count of 0 asks for page
        // 1, a count of 2 for page 3.
        int pageIndex = presenter.getPageCount();
        presenter.loadFootprints(user.getId(), pageIndex + 1);
    }

    private void openProductDetail(int productId) {
        Intent intent = new Intent(this, NewProductDetailActivity.class);
        intent.putExtra("product_id", String.valueOf(productId));
        startActivity(intent);
    }

    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, which the callback parameter of the
                // same name shadows.
                Footprint footprint =
                        (Footprint) FootprintActivity.this.adapter.getData().get(position);
                openProductDetail(footprint.getId());
            }
        });
    }

    private void initViews() {

        titleTV.setText(getResources().getString(R.string.me_footprint));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Pushes the toolbar down by the status bar height so the bar does not cover it.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        adapter = new FootprintAdapter(new ArrayList<>());

        int space = DisplayUtils.dp2px(getBaseContext(), 10.0f);
        // Two columns leave three gaps of space (left, middle, right); with space at 30 px on a
        // 1080 px screen this gives (1080 - 90) / 2 = 495 px per image.
        int columnWidth = (DisplayUtils.getScreenWidth(this) - space * 3) / 2;
        adapter.setImageSize(columnWidth);

        recyclerView.setAdapter(adapter);

        DividerDecoration dividerDecoration = new DividerDecoration(
                adapter, getResources().getColor(R.color.col_cccccc), DisplayUtils.dp2px(getBaseContext(), 0.5f));
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);

        // Uses the same space as the column width calculation above; changing one without the
        // other misaligns the images.
        SpaceDecoration spaceDecoration = new SpaceDecoration(space);
        recyclerView.addItemDecoration(spaceDecoration);

        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyclerView);
        View loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);

        emptyFootprintView = getLayoutInflater().inflate(R.layout.empty_footprint, null);
        // The loading view stays as the empty view until the first result or failure replaces it.
        adapter.setEmptyView(loadingView);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreFootprints();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();

        if (statusBar != null) {
            statusBar.destroy();
        }
    }


    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onLoadFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), message);
        }

        adapter.loadMoreComplete();
        // Switches the empty view to the failure layout; loadMoreComplete above clears the
        // load-more state so a later request can run.
        adapter.setEmptyView(R.layout.layout_load_fail);
    }

    @Override
    public void onFootprintsLoaded(List<Footprint> footprints) {
        adapter.addData(footprints);
        // A missing or short page means there is no more data. With a page size of 10, a page of 7
        // ends loading, while a full 10 allows another request.
        if (footprints == null || footprints.size() < presenter.getPageSize()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Checks the whole list, not just this page, so an empty later page leaves earlier items
        // in place.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(emptyFootprintView);
        }
    }
}
