/*
 * Binds each followed product into a card showing its picture, name, struck-through market price,
 * price, follower count and seller block. An image path that does not contain an http or https
 * scheme is taken as relative and prefixed with the upload host; otherwise it is used as it is.
 * The seller block depends on two flags. A type_user of 2 gets the fixed brand name and a bundled
 * logo with no level. Any other value gets the seller's own avatar and name, plus a level badge
 * only when store_type is 1.
 */
package com.ellano.app.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.AttentionProduct;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

/**
 * 我的关注-服务适配器
 */

public class AttentionProductAdapter extends BaseQuickAdapter<AttentionProduct, BaseViewHolder> {

    private String currencySymbol = "￥";
    /**
     * Width and height in pixels for the product picture; it stays 0 until setImageSize is called,
     * so callers set it before binding.
     */
    private int imageSize;

    public AttentionProductAdapter(List<AttentionProduct> productList) {
        super(R.layout.item_attention_product, productList);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    protected void bindProduct(BaseViewHolder helper, AttentionProduct item) {
        SimpleDraweeView view = helper.getView(R.id.product_img);
        String headImg = item.getThumb();
        // An empty thumb also goes to the prefixed branch, because only a non-empty path that
        // contains a scheme is used as it is.
        if (!TextUtils.isEmpty(headImg) && (headImg.contains("http://") || headImg.contains("https://"))) {
            ImageLoader.loadSizedImage(view, headImg, imageSize, imageSize);
        } else {
            ImageLoader.loadSizedImage(view, "http://image.shop.example//upload" + headImg, imageSize, imageSize);
        }

        SimpleDraweeView img = helper.getView(R.id.user_img1);
        // The seller avatar is always requested at 30dp converted to pixels, unlike the product
        // picture, which uses imageSize.
        int userImgSize = DisplayUtils.dpToPx(img.getContext(), 30);

        String user_img = item.getUser_img();
        helper.setText(R.id.product_category, "" + item.getName());
        TextView marketPriceTV = helper.getView(R.id.marketPriceTV);
        // ORs in the strike-through flag instead of replacing the flags, so the paint's other
        // flags stay set; a recycled view that already has it is not affected.
        marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTV.setText(currencySymbol + String.valueOf(item.getMarket_price()));

        helper.setText(R.id.guanzhu, "" + item.getProduct_favorite_count());
        helper.setText(R.id.product_price, currencySymbol + item.getPrice());

        TextView levelTV = helper.getView(R.id.levelTV);
        if (item.getType_user() == 2) {
            levelTV.setVisibility(View.GONE);
            helper.setText(R.id.stylist_name, levelTV.getContext().getResources().getString(R.string.ellano));
            ImageLoader.loadUriImage(img, Uri.parse("res://com.ellano.app/" + R.drawable.shop_photo_ellano));
        } else {
            if (!TextUtils.isEmpty(user_img) && (user_img.contains("http://") || user_img.contains("https://"))) {
                ImageLoader.loadSizedImage(img, user_img, userImgSize, userImgSize);
            } else {
                ImageLoader.loadSizedImage(img, "http://image.shop.example//upload" + user_img, userImgSize, userImgSize);
            }

            // The store name is preferred, and the real name is used when the store name is empty
            // or null.
            if (!TextUtils.isEmpty(item.getStore_name())) {
                helper.setText(R.id.stylist_name, item.getStore_name());
            } else {
                helper.setText(R.id.stylist_name, item.getReal_name());
            }
            if (item.getStore_type() == 1) {
                levelTV.setVisibility(View.VISIBLE);
                String lvStr = "";
                // Levels 0 to 5 map to their own strings; any other level leaves lvStr empty, so
                // the badge shows with no text.
                switch (item.getLevel()) {
                    case 0:
                        lvStr = levelTV.getContext().getResources().getString(R.string.lv_0);
                        break;
                    case 1:
                        lvStr = levelTV.getContext().getResources().getString(R.string.lv_1);
                        break;
                    case 2:
                        lvStr = levelTV.getContext().getResources().getString(R.string.lv_2);
                        break;
                    case 3:
                        lvStr = levelTV.getContext().getResources().getString(R.string.lv_3);
                        break;
                    case 4:
                        lvStr = levelTV.getContext().getResources().getString(R.string.lv_4);
                        break;
                    case 5:
                        lvStr = levelTV.getContext().getResources().getString(R.string.lv_5);
                        break;
                }
                levelTV.setText(lvStr);
            } else {
                levelTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AttentionProduct attentionProduct) {
        bindProduct(baseViewHolder, attentionProduct);
    }
}
