/*
 * Shows one image of an existing comment per cell, loaded with rounded corners.
 */
package com.ellano.app.appraise;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class AppraiseCommentPhotoAdapter extends BaseQuickAdapter {

    public AppraiseCommentPhotoAdapter(List<String> data) {
        super(R.layout.item_appraise_comment_photo, data);
    }

    protected void bindPhoto(BaseViewHolder helper, String path) {
        // Null or empty paths skip loading; the corner radius is 5dp converted to pixels for the
        // device.
        if (!TextUtils.isEmpty(path)) {
            SimpleDraweeView draweeView = helper.getView(R.id.praisePhotoSDV);
            ImageLoader.loadRoundedImage(draweeView, DisplayUtils.dpToPx(draweeView.getContext(), 5.0F), path);
        }
    }

    /**
     * 数据绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are the comma-split path strings from a comment; the cast fails on anything else.
        String s = (String) item;
        bindPhoto(helper, s);
    }


}
