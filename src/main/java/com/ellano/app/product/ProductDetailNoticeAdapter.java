/*
 * Shows notice strings in item_product_detail_notice rows as numbered lines within a single
 * contentTV.
 */
package com.ellano.app.product;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;

import java.util.List;

public class ProductDetailNoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductDetailNoticeAdapter(List<String> detailNotices) {
        super(R.layout.item_product_detail_notice, detailNotices);
    }

    protected void bindDetailNotice(BaseViewHolder itemView, String productNotice) {
        if (!TextUtils.isEmpty(productNotice)) {
            // The int addition runs left to right before any string joins in, so position 0 with
            // "Pay first" yields "1.Pay first"; a null or empty string leaves the row unchanged.
            itemView.setText(R.id.contentTV, itemView.getAdapterPosition() + 1 + "." + productNotice);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindDetailNotice(helper, item);
    }
}
