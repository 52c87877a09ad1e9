/*
 * Renders each question-and-answer pair of an issue as one row. The "Q" and "A" labels are
 * numbered by the row's adapter position.
 */
package com.ellano.app.help;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.IssueResponse;

import java.util.List;

public class IssueDetailAdapter extends BaseQuickAdapter<IssueResponse.IssueDetail, BaseViewHolder> {
  public IssueDetailAdapter(List<IssueResponse.IssueDetail> data) {
    super(R.layout.item_issue_detail, data);
  }
  @Override
  protected void convert(BaseViewHolder helper, IssueResponse.IssueDetail item) {
    bindDetail(helper,item);
  }

  protected void bindDetail(BaseViewHolder holder, IssueResponse.IssueDetail detail) {
    if (detail != null) {
      // question
      if (detail.getQuestions() == null) {
        // Null text is cleared so that a recycled row does not keep old content.
        holder.setText(R.id.titleTV, "");
      } else {
        // The number is the adapter position, which counts header rows, so with one header the
        // first pair reads Q1 and A1.
        holder.setText(R.id.titleTV, "Q"+holder.getAdapterPosition()+"："+detail.getQuestions());
      }
      //answer
      if (detail.getAnswer() == null) {
        holder.setText(R.id.contentTV, "");
      } else {
        holder.setText(R.id.contentTV,"A"+holder.getAdapterPosition()+"："+detail.getAnswer());
      }
    }
  }
}
