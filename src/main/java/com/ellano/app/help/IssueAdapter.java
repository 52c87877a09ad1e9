/*
 * Renders each issue as a row showing its title and a divider line. convert only delegates to
 * bindIssue, so a subclass can change the binding by overriding that one method.
 */
package com.ellano.app.help;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.IssueResponse;

import java.util.List;

public class IssueAdapter extends BaseQuickAdapter<IssueResponse.Issue, BaseViewHolder> {
  public IssueAdapter(List<IssueResponse.Issue> data) {
    super(R.layout.item_issue, data);
  }
  @Override
  protected void convert(BaseViewHolder helper, IssueResponse.Issue item) {
    bindIssue(helper,item);
  }

  /**
   * 绑定数据
   */
  protected void bindIssue(BaseViewHolder holder, IssueResponse.Issue issue) {
    //加载Issue
    if (issue != null) {
      //标题
      if (TextUtils.isEmpty(issue.getTitle())) {
        // A null or empty title clears the text, because a recycled row may still show an earlier
        // title.
        holder.setText(R.id.contentTV, "");
      } else {
        holder.setText(R.id.contentTV, issue.getTitle());
      }
      //分隔线
      if ((holder.getAdapterPosition() == getData().size())) {
        // The divider hides only when the row's adapter position equals the data count, so with
        // three items only the row at position 3 hides it.
        holder.getView(R.id.lineView).setVisibility(View.GONE);
      } else {
        holder.getView(R.id.lineView).setVisibility(View.VISIBLE);
      }

    }
  }
}
