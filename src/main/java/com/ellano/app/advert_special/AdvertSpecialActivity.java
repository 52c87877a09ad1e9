/*
 * Lists special adverts in a pull-to-refresh list and opens a matching screen when one is tapped.
 * In onCreate, initViews must run before initListeners because the listeners attach to the adapter
 * it creates. autoRefresh then fires the refresh listener, which asks the presenter to load. The
 * presenter answers through showAdverts or showError, and both end the refresh animation. Taps are
 * routed by ad type, with type 1 links parsed by openLink.
 */
package com.ellano.app.advert_special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.entity.AdvertSpecial;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.LinearSpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表
 */

public class AdvertSpecialActivity extends BaseActivity
    implements AdvertSpecialContract.AdvertSpecialViewContract {

  @BindView(R.id.backIB) ImageButton backIB;
  @BindView(R.id.titleTV) TextView titleTV;
  @BindView(R.id.toolbarRL) RelativeLayout toolbarRL;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  private ImmersionBar immersionBar;
  private AdvertSpecialPresenter presenter;
  private AdvertSpecialAdapter adapter;

  /**
   * Chooses a screen from the link's text. Links containing detail/shopping open the store screen,
   * and other links containing ellano.com/detail/ open the product screen with the last path
   * segment. Anything else opens AdDetailActivity with the whole link. A null or empty link does
   * nothing.
   */
  private void openLink(String link) {
    if (!TextUtils.isEmpty(link)) {
      if (link.contains("detail/shopping")) {
        Intent intent = new Intent(this, NewStoreDetailActivity.class);

        // Takes the text after the last slash and drops the query. For example,
        // ".../detail/shopping/42?x=7" gives storeId 42 and plid 7.
        String lastpath = link.substring(link.lastIndexOf("/") + 1);
        String[] paths = lastpath.split("\\?");
        try {
          intent.putExtra("storeId", Integer.valueOf(paths[0]));
        } catch (NumberFormatException e) {
          e.printStackTrace();
          return;
        }

        // The plid value is optional. A malformed query, such as ?x with no '=', only prints the
        // exception, and the store screen still opens. The value is stored on the application
        // instance, not in the intent.
        try {
          if (paths.length > 1) {
            String[] params = paths[1].split("=");
            EllanoApplication.getInstance().plid = Integer.valueOf(params[1]);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        startActivity(intent);
      } else if (link.contains("ellano.com/detail/")) {
        String lastpath = link.substring(link.lastIndexOf("/") + 1);
        // A link ending in a slash yields an empty segment and opens nothing. For example,
        // .../ellano.com/detail/88?from=ad passes product_id "88" as a string.
        if (!TextUtils.isEmpty(lastpath)) {
          String[] paths = lastpath.split("\\?");
          Intent intent = new Intent(this, NewProductDetailActivity.class);
          intent.putExtra("product_id", paths[0]);
          startActivity(intent);
        }
      } else {
        Intent intent = new Intent(this, AdDetailActivity.class);
        intent.putExtra("adLink", link);
        startActivity(intent);
      }
    }
  }

  private void initListeners() {
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadAdverts();
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the activity's adapter field; the callback's own adapter
        // parameter shadows that name.
        AdvertSpecial advert = (AdvertSpecial) AdvertSpecialActivity.this.adapter.getData()
            .get(position);
        if (advert != null) {
          // Type 1 is a link to parse, type 2 a numeric store id and type 3 a product id kept as
          // text. Any other type is ignored.
          if (advert.getAd_type() == 1) {
            openLink(advert.getLink());
          } else if (advert.getAd_type() == 2) {
            Intent intent = new Intent(AdvertSpecialActivity.this, NewStoreDetailActivity.class);
            intent.putExtra("storeId", Integer.valueOf(advert.getLink()));
            startActivity(intent);
          } else if (advert.getAd_type() == 3) {
            Intent intent = new Intent(AdvertSpecialActivity.this, NewProductDetailActivity.class);
            intent.putExtra("product_id", advert.getLink());
            startActivity(intent);
          }
        }
      }
    });
  }

  private void initViews() {
    titleTV.setText(getResources().getString(R.string.activity_advert_special1));

    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
    // Offsets the toolbar by the status-bar height so it sits below the status bar.
    layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
    toolbarRL.setLayoutParams(layoutParams);

    // Each refresh reloads the whole list, so load-more paging is turned off.
    refreshLayout.setEnableLoadMore(false);

    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    adapter = new AdvertSpecialAdapter(new ArrayList<AdvertSpecial>());
    recyclerView.setAdapter(adapter);

    // Spaces the items by the pixel size dip2px gives for 15 dp.
    LinearSpaceDecoration decoration =
        new LinearSpaceDecoration(adapter, DisplayUtils.dip2px(getApplicationContext(), 15.0F));
    recyclerView.addItemDecoration(decoration);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_special);
    ButterKnife.bind(this);

    immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    immersionBar.init();

    presenter = new AdvertSpecialPresenter(this);

    initViews();
    initListeners();
    refreshLayout.autoRefresh();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Release clears the presenter's view and cancels its tagged request, so no callback reaches
    // this destroyed activity.
    presenter.release();
    immersionBar.destroy();
  }

  @Override public void showAdverts(List<AdvertSpecial> result) {
    // Replaces rather than appends: the old items are cleared before the new list is added, so
    // each refresh shows only the latest response.
    refreshLayout.finishRefresh();
    adapter.getData().clear();
    adapter.addData(result);
  }

  @Override public void showError() {
    refreshLayout.finishRefresh();
    ToastUtils.show(getApplicationContext(),
        getResources().getString(R.string.activity_advert_special2));
  }

  @OnClick(R.id.backIB) public void onViewClicked() {
    onBackPressed();
  }
}
