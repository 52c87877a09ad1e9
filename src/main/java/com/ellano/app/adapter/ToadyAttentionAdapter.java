/*
 * Binds stylist cards: each row loads a square avatar, then fills in nickname and level text, with
 * convert delegating every item to bindStylist.
 */
package com.ellano.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * 今日达人关注
 *
 * @deprecated
 */
@Deprecated
public class ToadyAttentionAdapter extends BaseQuickAdapter<TodayStylist, BaseViewHolder> {

    public ToadyAttentionAdapter(List data) {
        super(R.layout.item_today_attention, data);
    }


    protected void bindStylist(BaseViewHolder holder, TodayStylist item) {
        SimpleDraweeView avatarSDV = holder.getView(R.id.avatarSDV);
        // The avatar is requested at 130dp, converted to pixels, for both width and height.
        int width = DisplayUtils.dip2px(avatarSDV.getContext(), 130);
        String img = item.getUser_img();
        // Paths without "http:" or "https:" get the fixed upload prefix. A null path becomes the text "null"
        // after the prefix.
        if (img != null && (img.contains("http:") || img.contains("https:"))) {
            // contains matches the scheme anywhere in the string, not only at its start.
            ImageLoader.loadSizedImage(avatarSDV, img, width, width);
        } else {
            img = "http://image.example//upload" + img;
            ImageLoader.loadSizedImage(avatarSDV, img, width, width);
        }
        // Logs the final image path under the tag "bzf".
        LogUtils.d("bzf", img);
        // Concatenating with an empty string shows a null nickname as the text "null".
        holder.setText(R.id.nameTV, "" + item.getNick());
        // A null level name clears the view's previous text.
        if (item.getLevel_name() != null) {
            holder.setText(R.id.levelTV, item.getLevel_name());
        } else {
            holder.setText(R.id.levelTV, "");
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, TodayStylist item) {
        bindStylist(holder, item);
    }
}
