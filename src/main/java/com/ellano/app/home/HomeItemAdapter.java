/*
 * Binds string items, but convertItem only looks up the sdv image view and sets nothing on it; the
 * constructor passes layout id 0 and no list.
 */
package com.ellano.app.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;

public class HomeItemAdapter extends BaseQuickAdapter {
    protected void convertItem(BaseViewHolder helper, String item) {
        SimpleDraweeView sdv = helper.getView(R.id.sdv);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (String) item);
    }

    protected HomeItemAdapter() {
        super(0);
    }
}
