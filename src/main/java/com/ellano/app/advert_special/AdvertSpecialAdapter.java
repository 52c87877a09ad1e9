/*
 * Adapts the advert list to item_advert_special rows, each showing only the advert's image through
 * ImageLoader's auto-play loader in the thumbSDV view.
 */
package com.ellano.app.advert_special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.AdvertSpecial;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class AdvertSpecialAdapter extends BaseQuickAdapter<AdvertSpecial, BaseViewHolder> {

    public AdvertSpecialAdapter(List data) {
        super(R.layout.item_advert_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertSpecial item) {
        // A null entry leaves the recycled row's image as it was.
        if (item != null) {
            ImageLoader.loadAutoPlayImage((SimpleDraweeView) helper.getView(R.id.thumbSDV),
                item.getImage());
        }
    }
}
