/*
 * Binds a list of order notice strings into item_order_notice_detail rows, putting the row's
 * adapter position into numberTV and the string itself into contentTV.
 */
package com.ellano.app.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;

import java.util.List;

public class OrderNoticeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderNoticeDetailAdapter(List<String> orderNotices) {
        super(R.layout.item_order_notice_detail, orderNotices);
    }

    protected void bindOrderNotice(BaseViewHolder itemView, String detailNotice) {
        // A null or empty string skips both setText calls, so the row's number and text are left
        // as they were.
        if (!TextUtils.isEmpty(detailNotice)) {
            // The adapter position counts the screen's header row, so the first notice reads "1".
            itemView.setText(R.id.numberTV, String.valueOf(itemView.getAdapterPosition()));
            itemView.setText(R.id.contentTV, detailNotice);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindOrderNotice(helper, item);
    }
}
