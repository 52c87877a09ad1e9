/*
 * Shows one issue's question-and-answer list, taken from the Parcelable extra "issue", under a
 * header row that holds the issue title. onCreate binds views and styles the status bar. It then
 * runs initToolbar before loadIssue, so the list has its layout manager before an adapter is set.
 * onDestroy releases the status-bar styling.
 */
package com.ellano.app.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ellano.app.entity.IssueResponse;
import com.ellano.app.utils.DisplayUtils;

public class IssueDetailActivity extends BaseActivity {

  @BindView(R.id.backIB)
  ImageButton backIB;
  @BindView(R.id.titleTV)
  TextView titleTV;
  @BindView(R.id.toolbarRL)
  RelativeLayout toolbarRL;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private TextView headerTitleTV;

  private ImmersionBar immersionBar;


  /**
   * 加载常见问题
   */
  private void loadIssue() {
    // Without this extra no adapter is set, and the list stays empty.
    IssueResponse.Issue issue = getIntent().getParcelableExtra("issue");
    if (issue != null) {
      IssueDetailAdapter adapter = new IssueDetailAdapter(issue.getContent());
      recyclerView.setAdapter(adapter);
      //头
      View view =getLayoutInflater().inflate(R.layout.head_issue_detail, null);
      // Looked up inside the header view, not the toolbar title that shares the same id.
      headerTitleTV = (TextView) view.findViewById(R.id.titleTV);

      if (issue.getTitle() != null) {
        headerTitleTV.setText(issue.getTitle());
      }
      // The header takes adapter position 0, so the detail rows start at position 1.
      adapter.addHeaderView(view);

    }
  }

  /**
   * 初始化标题
   */
  private void initToolbar() {
    titleTV.setText(R.string.issueDetailActivity1);
    //设置toolbar的顶部边距
    ViewGroup.MarginLayoutParams toolbarRLLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
    // Moves the toolbar down by the status bar height. The cast requires the parent to supply
    // margin layout params.
    toolbarRLLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
    toolbarRL.setLayoutParams(toolbarRLLayoutParams);

    //设置列表布局管理器
    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_issue_detail);
    ButterKnife.bind(this);

    immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
    immersionBar.init();

    initToolbar();
    loadIssue();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (immersionBar != null) {
      immersionBar.destroy();
    }

  }

  @OnClick(R.id.backIB)
  public void onViewClicked() {
    onBackPressed();
  }
}
