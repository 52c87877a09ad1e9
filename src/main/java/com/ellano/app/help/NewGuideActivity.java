/*
 * Shows the guide screen with only a titled toolbar and a back button. onCreate binds the views
 * before initToolbar reads them.
 */
package com.ellano.app.help;

import android.os.Bundle;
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

public class NewGuideActivity extends BaseActivity {
  @BindView(R.id.backIB)
  ImageButton backIB;
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.toolbarRL)
  RelativeLayout toolbarRL;
  private ImmersionBar immersionBar;

  /**
   * 初始化标题
   */
  private void initToolbar() {
    titleTV.setText(getResources().getString(R.string.newGuideActivity1));
    //设置toolbar的顶部边距
    ViewGroup.MarginLayoutParams toolbarRLLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
    // Shifts the toolbar down by the status bar height. The cast assumes the parent supplies
    // margin layout params and throws ClassCastException otherwise.
    toolbarRLLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
    toolbarRL.setLayoutParams(toolbarRLLayoutParams);

  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_guide);
    // Must run before initToolbar, which reads titleTV and toolbarRL.
    ButterKnife.bind(this);
    // This call pair is undone by destroy() in onDestroy.
    immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    immersionBar.init();

    initToolbar();
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(immersionBar!=null){
      immersionBar.destroy();
    }

  }

  @OnClick(R.id.backIB)
  public void onViewClicked() {
    // The toolbar's back button behaves the same as the system back key.
    onBackPressed();
  }
}
