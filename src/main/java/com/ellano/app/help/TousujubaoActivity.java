/*
 * Lets the user pick the merchant a complaint is about and returns that merchant to the calling
 * screen. onCreate builds the presenter, reads an optional preselected merchant from the intent
 * and asks the presenter for merchants. onMerchantsLoaded then builds the list, and if a merchant
 * was passed in, the presenter reports its row through onPositionFound. Submit returns
 * selectedMerchant, which is set by a row tap or by that callback. If no merchant is selected,
 * submit only shows a prompt.
 */
package com.ellano.app.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.adapter.ChooseMerchantAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.ComplaintMerchant;
import com.ellano.app.presenter.ComplaintMerchantPresenter;
import com.ellano.app.presenter.ComplaintMerchantView;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.List;

public class TousujubaoActivity extends BaseActivity implements ComplaintMerchantView {

  @BindView(R.id.backIB)
  ImageButton backIB;
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.toolbarRL)
  RelativeLayout toolbarRL;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.submit)
  Button submit;

  private ImmersionBar immersionBar;
  private ComplaintMerchantPresenter presenter;
  private ChooseMerchantAdapter merchantAdapter;
  /**
   * The merchant the submit button returns. It stays null until a row is tapped or onPositionFound
   * runs.
   */
  private ComplaintMerchant selectedMerchant;
  /**
   * The merchant passed in by the caller, used only to preselect its row.
   */
  private ComplaintMerchant intentMerchant;

  /**
   * 所有商户
   */
  private void loadMerchantFromIntent() {
    // Read before loadMerchants so that setupMerchantList can see it when the list arrives.
    intentMerchant = getIntent().getParcelableExtra("ComplaintMerchant");
    presenter.loadMerchants();
  }

  /**
   * 初始化标题
   */
  private void initToolbar() {
    titleTV.setText(getResources().getString(R.string.report_complaint));
    //设置toolbar的顶部边距
    ViewGroup.MarginLayoutParams toolbarRLLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
    toolbarRLLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
    toolbarRL.setLayoutParams(toolbarRLLayoutParams);

    //设置列表布局管理器
    recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
  }

  /**
   * 设置商户列表
   */
  private void setupMerchantList(List<ComplaintMerchant> merchantList) {
    merchantAdapter = new ChooseMerchantAdapter(merchantList);

    //设置分割线
    DividerDecoration dividerDecoration = new DividerDecoration<>(merchantAdapter,
            getResources().getColor(R.color.col_cccccc), DisplayUtils.dp2px(getBaseContext(), 0.5f));
    dividerDecoration.setDrawLastItem(true);
    dividerDecoration.setDrawHeaderFooter(true);
    recyclerView.addItemDecoration(dividerDecoration);
    recyclerView.setAdapter(merchantAdapter);

    //设置点击事件
    merchantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps the returned merchant and the adapter's selected position in step, and a later tap
        // replaces both.
        selectedMerchant = merchantAdapter.getData().get(position);
        merchantAdapter.select(position);
      }
    });

    //find position
    if (intentMerchant != null) {
      // The lookup is by id. A passed merchant absent from the loaded list gets position 0, so the
      // first row is highlighted and selected.
      presenter.findPosition(merchantAdapter.getData(), intentMerchant.getId());
    }
  }

  @Override
  public void onPositionFound(int position) {
    // Makes the same update as a row tap, driven by the presenter's lookup. The position must
    // index the current adapter data.
    selectedMerchant = merchantAdapter.getData().get(position);
    merchantAdapter.select(position);
  }

  @Override
  public void onLoadFailed(String msg) {
    // Null or empty messages are ignored, so no blank toast appears.
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(getBaseContext(), msg);
    }
  }

  @Override
  public void onMerchantsLoaded(List<ComplaintMerchant> merchantList) {
    // A null or empty list leaves the screen without an adapter, so nothing can be selected and
    // submit only prompts.
    if (merchantList != null && merchantList.size() > 0) {
      setupMerchantList(merchantList);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tousujubao);
    ButterKnife.bind(this);
    immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    immersionBar.init();
    // Must exist before loadMerchantFromIntent, which calls into it.
    presenter = new ComplaintMerchantPresenter(this, getBaseContext());

    initToolbar();
    loadMerchantFromIntent();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.release();
    if(immersionBar!=null){
      immersionBar.destroy();
    }

  }

  @OnClick({R.id.backIB, R.id.submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.backIB:
        onBackPressed();
        break;
      case R.id.submit: {
        if (selectedMerchant == null) {
          // No merchant is chosen yet, so show a prompt and stay on this screen.
          ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_choose_merchant));
        } else {
          Intent intent = new Intent();
          intent.putExtra("ComplaintMerchant", selectedMerchant);
          // Uses result code 1 and puts the merchant under "ComplaintMerchant", the same key used
          // to pass one in. Callers must check for 1, not RESULT_OK.
          setResult(1, intent);
          finish();
        }
        break;
      }
    }
  }
}
