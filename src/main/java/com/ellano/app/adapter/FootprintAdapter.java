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
import com.ellano.app.entity.Footprint;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter {

    /**
     * Side length in pixels used for both the width and the height of the product image. It stays
     * 0 until setImageSize is called, so rows bound before that call pass 0 to the loader.
     */
    private int imageSize;

    public FootprintAdapter(List data) {
        super(R.layout.item_footprint, data);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    protected void renderFootprint(BaseViewHolder helper, Footprint item) {
        SimpleDraweeView draweeView = helper.getView(R.id.product_img);
        String images = item.getThumb();
        ImageLoader.loadAutoPlayImage(draweeView, images);
        if (!TextUtils.isEmpty(images)&&(images.contains("http://")||images.contains("https://"))){
            ImageLoader.loadResizedImage(draweeView, DisplayUtils.dpToPx(draweeView.getContext(),5), images, imageSize, imageSize);
        }else {
            ImageLoader.loadResizedImage(draweeView, DisplayUtils.dpToPx(draweeView.getContext(),5), "http://image.shop.example/" + "/upload" + images, imageSize, imageSize);
        }

        helper.setText(R.id.product_category, item.getName() + "");
        helper.setText(R.id.attentionTV, item.getProduct_favorite_count() + "");
        helper.setText(R.id.product_price, "￥" + item.getPrice());
        TextView marketPriceTV = helper.getView(R.id.marketPriceTV);
        // OR-ing the strike-through flag into the paint's current flags keeps every flag already
        // set on the view. Setting it again on a reused row changes nothing.
        marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTV.setText("￥"+item.getMarket_price());

        draweeView = helper.getView(R.id.user_img);
        // The avatar is requested at 30 dp, converted to pixels, for both sides.
        int imgSize = DisplayUtils.dpToPx(draweeView.getContext(), 30);
        TextView levelTV = helper.getView(R.id.levelTV);
        // A type_user of 2 shows a fixed bundled avatar and the R.string.ellano name, and hides
        // the level badge. Other types show the user's own avatar and name.
        if (item.getType_user() == 2) {
            ImageLoader.loadUriImage(draweeView, Uri.parse("res://com.ellano.app/" + R.drawable.shop_photo_ellano));
            levelTV.setVisibility(View.GONE);
            helper.setText(R.id.stylist_name, levelTV.getContext().getResources().getString(R.string.ellano));
        } else {

            if (!TextUtils.isEmpty(item.getUser_img())&&(item.getUser_img().contains("http://")||item.getUser_img().contains("https://"))) {
                ImageLoader.loadSizedImage(draweeView, item.getUser_img(), imgSize, imgSize);
            } else {
                ImageLoader.loadSizedImage(draweeView, "http://image.shop.example/" + "/upload" + item.getUser_img(), imgSize, imgSize);
            }

            // A non-empty store name takes priority over the real name. Appending "" makes setText
            // receive a String even when the real name is null.
            if(!TextUtils.isEmpty(item.getStore_name())){
                helper.setText(R.id.stylist_name, item.getStore_name());
            }else {
                helper.setText(R.id.stylist_name, item.getReal_name() + "");
            }

            // Only store type 1 shows the level badge. Levels 0 to 5 each pick their own string
            // resource, and any other level sets no text on the badge.
            if (item.getStore_type() == 1) {
                levelTV.setVisibility(View.VISIBLE);
                if (item.getLevel() == 0) {
                    helper.setText(R.id.levelTV, draweeView.getContext().getString(R.string.lv_0));
                } else if (item.getLevel() == 1) {
                    helper.setText(R.id.levelTV, draweeView.getContext().getString(R.string.lv_1));
                } else if (item.getLevel() == 2) {
                    helper.setText(R.id.levelTV, draweeView.getContext().getString(R.string.lv_2));
                } else if (item.getLevel() == 3) {
                    helper.setText(R.id.levelTV, draweeView.getContext().getString(R.string.lv_3));
                } else if (item.getLevel() == 4) {
                    helper.setText(R.id.levelTV, draweeView.getContext().getString(R.string.lv_4));
                } else if (item.getLevel() == 5) {
                    helper.setText(R.id.levelTV, draweeView.getContext().getString(R.string.lv_5));
                }
            }else {
                levelTV.setVisibility(View.GONE);

            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so each item is cast here, and an item that is not a Footprint
        // throws ClassCastException.
        renderFootprint(helper, (Footprint) item);
    }

}
