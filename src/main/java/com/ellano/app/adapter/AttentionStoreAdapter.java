/*
 * Binds each followed store into a row with its avatar, name, rating, fan count and level badge.
 * The avatar is loaded at 100dp square. A path that contains "http:" or "https:" is used as it is,
 * and any other path is prefixed with the upload host. This check has no slashes, unlike the
 * product adapter's. A "0%" rating switches the row to a not-rated title and hides the rate text.
 * The level badge is shown only for store_type 1.
 */
package com.ellano.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.AttentionStore;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * 我的关注-店铺
 */
public class AttentionStoreAdapter extends BaseQuickAdapter<AttentionStore, BaseViewHolder> {

    public AttentionStoreAdapter(List<AttentionStore> storeList) {
        super(R.layout.item_attention_store, storeList);
    }

    protected void bindStore(BaseViewHolder helper, AttentionStore item) {
        // A null item leaves the recycled row's views exactly as they were.
        if (item != null) {
            SimpleDraweeView view = helper.getView(R.id.storeImageSDV);
            int size = DisplayUtils.dpToPx(view.getContext(), 100);
            LogUtils.debug("dev", "storeImg="+item.getUser_img());
            // A null avatar goes to the prefixed branch; an empty one also goes there, since it
            // contains no scheme.
            if(null!=item.getUser_img() && (item.getUser_img().contains("http:") || item.getUser_img().contains("https:"))) {
                ImageLoader.loadSizedImage(view, item.getUser_img(), size, size);
            }else{
                ImageLoader.loadSizedImage(view,"http://image.shop.example/upload"+item.getUser_img() ,size,size);
            }
            helper.setText(R.id.storeNameTV, "" + item.getReal_name());
            TextView commentTV = helper.getView(R.id.commentTV);
            // The rating is compared as text, so only the exact string "0%" counts as not rated;
            // for example "0.0%" shows as a rate.
            if (item.getAgency_rate().equals("0%")) {
                helper.setText(R.id.commentTitleTV, view.getContext().getResources().getString(R.string.not_evaluate));
                commentTV.setVisibility(View.GONE);
            } else {
                helper.setText(R.id.commentTitleTV, view.getContext().getResources().getString(R.string.good_comment_rate));
                commentTV.setVisibility(View.VISIBLE);
                commentTV.setText("" + item.getAgency_rate());
            }
            helper.setText(R.id.attentionTV, "" + item.getFans());
            if (item.getStore_type() == 1) {
                helper.getView(R.id.levelTV).setVisibility(View.VISIBLE);
                // An empty level name leaves levelTV with whatever text it already held, while it
                // is still made visible.
                if(!TextUtils.isEmpty(item.getLevel_name())){
                    helper.setText(R.id.levelTV, item.getLevel_name());
                }
            } else {
                helper.getView(R.id.levelTV).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentionStore attentionStore) {
        bindStore(baseViewHolder, attentionStore);
    }
}
