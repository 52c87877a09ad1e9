/*
 * Loads each comment photo into its image view at the image's natural size.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class CommentPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentPhotoAdapter(List<String> photos) {
        super(R.layout.item_comment_photo, photos);
    }

    protected void bindPhoto(BaseViewHolder helper, String item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.commentPhotoSDV);
        // Any path containing an http or https scheme is used as it is; any other is taken as
        // relative and prefixed with the upload host.
        if (item.contains("http://") || item.contains("https://")) {
            ImageLoader.loadImage(simpleDraweeView, item);
        } else {
            ImageLoader.loadImage(simpleDraweeView, "http://image.shop.example//upload" + item);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        bindPhoto(baseViewHolder, s);
    }
}
