/*
 * Loads each discover entry's image into a single image view. The constructor passes layout id 0,
 * so the row layout holding productSDV must be supplied elsewhere.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.Discover;
import com.ellano.app.utils.ImageLoader;

public class DiscoverAdapter extends BaseQuickAdapter<Discover, BaseViewHolder> {

    protected DiscoverAdapter() {
        super(0);
    }

    /**
     * The image URL is passed as it is, without the upload-host prefix the other adapters add to
     * relative paths.
     */
    protected void bindDiscover(BaseViewHolder helper, Discover item) {
        SimpleDraweeView discoverImg = helper.getView(R.id.productSDV);
        ImageLoader.loadImage(discoverImg, item.getImage());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Discover discover) {
        bindDiscover(baseViewHolder, discover);
    }
}
