/*
 * Loads each introduce-photo URL into a square SimpleDraweeView whose side is photoSize. Relative
 * paths are prefixed with the image server base. setPhotoSize needs to run before rows bind, since
 * bindPhoto reads the field for both width and height.
 */
package com.ellano.app.store;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * 门店洁详情的简介里的介绍图片的adapter
 */
public class IntroducePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Stays 0 until setPhotoSize is called.
     */
    private int photoSize;

    public void setPhotoSize(int photoSize) {
        this.photoSize = photoSize;
        LogUtils.log("devlog","photoSize="+photoSize);
    }

    public IntroducePhotoAdapter(List<String> data) {
        super(R.layout.item_introduce_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhoto(helper, item);
    }

    protected void bindPhoto(BaseViewHolder holder, String photoUrl) {
        SimpleDraweeView sdv = holder.getView(R.id.sdv);
        // The check is contains, not a prefix test. A null or empty item, or any path without a
        // scheme, takes the prefix branch; for example "/a.jpg" becomes the base path followed by
        // "/a.jpg".
        if (!TextUtils.isEmpty(photoUrl) && (photoUrl.contains("http://") || photoUrl.contains("https://"))) {
            ImageLoader.loadSizedImageNoHierarchy(sdv, photoUrl, photoSize, photoSize);
        } else {
            // 相对路径补全为图片服务器地址
            ImageLoader.loadSizedImageNoHierarchy(sdv, "http://image.photos.example//upload" + photoUrl, photoSize, photoSize);
        }
    }
}
