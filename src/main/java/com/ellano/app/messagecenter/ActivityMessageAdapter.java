/*
 * Binds each activity message to the item layout, filling the title, content and date text and
 * handing the photo to ImageLoader.
 */
package com.ellano.app.messagecenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.ActivityMessageResponse;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

/**
 * This is a raw BaseQuickAdapter, so items arrive as Object and convert must cast them to
 * ActivityMessage.
 */
public class ActivityMessageAdapter extends BaseQuickAdapter {

    public ActivityMessageAdapter(List data) {
        super(R.layout.item_activity_message, data);
    }

    protected void bindMessage(BaseViewHolder helper, ActivityMessageResponse.ActivityMessage message) {
        if (message != null) {
            // Null fields are written as empty strings because rows are recycled; skipping the set
            // would leave the previous message's text in the reused row.
            if (message.getTitle() != null) {
                helper.setText(R.id.titleTV, message.getTitle());
            } else {
                helper.setText(R.id.titleTV, "");
            }
            if (message.getContent() != null) {
                helper.setText(R.id.contentTV, message.getContent());
            } else {
                helper.setText(R.id.contentTV, "");
            }
            if (message.getCreate_time() != null) {
                helper.setText(R.id.dateTV, message.getCreate_time());
            } else {
                helper.setText(R.id.dateTV, "");
            }
            SimpleDraweeView photoSDV = helper.getView(R.id.photoSDV);
            ImageLoader.loadAutoPlayImage(photoSDV, message.getPhoto());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not an ActivityMessage throws ClassCastException here.
        bindMessage(helper, (ActivityMessageResponse.ActivityMessage) item);
    }
}
