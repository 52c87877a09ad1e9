/*
 * Binds points-history entries by copying each entry's message, creation time and points into
 * three text views. The constructor passes layout id 0, so the row layout must come from elsewhere
 * for these views to exist.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.MaoliangResult;

public class CatFoodListAdapter extends BaseQuickAdapter<MaoliangResult.Data.Maoliang, BaseViewHolder> {

    protected CatFoodListAdapter() {
        super(0);
    }

    protected void bindRecord(BaseViewHolder helper, MaoliangResult.Data.Maoliang item) {
        // The empty-string prefix turns the message into text even when it is null.
        helper.setText(R.id.tv_productname, "" + item.message);
        helper.setText(R.id.timeTV, item.created_at);
        helper.setText(R.id.pointTV,item.points);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaoliangResult.Data.Maoliang maoliang) {
        bindRecord(baseViewHolder, maoliang);
    }
}
