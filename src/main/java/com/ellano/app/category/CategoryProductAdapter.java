/*
 * Binds one product row of a category listing: the thumbnail, name, struck-through market price,
 * favorite count and price. It also fills a seller block whose name, avatar and level badge depend
 * on who sells the item. convert delegates to renderProduct, which sets every seller view in each
 * branch, so recycled rows never keep another product's values. Thumbnails load at the
 * adapter-wide imageSize and avatars at 30dp.
 */
package com.ellano.app.category;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.CategorySearchResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class CategoryProductAdapter extends BaseQuickAdapter<CategorySearchResponse.Product, BaseViewHolder> {
    /**
     * Prepended to both the market price and the price, so a price of 99 renders as this symbol
     * followed by 99.
     */
    private String currencySymbol = "\uffe5";
    /**
     * Stays 0 until setImageSize is called; rows bound before that request the thumbnail at 0 by
     * 0.
     */
    private int imageSize;

    public CategoryProductAdapter(List<CategorySearchResponse.Product> data) {
        super(R.layout.item_category_product, data);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySearchResponse.Product item) {
        renderProduct(helper, item);
    }

    protected void renderProduct(BaseViewHolder helper, CategorySearchResponse.Product item) {
        SimpleDraweeView product_img = (SimpleDraweeView) helper.getView(R.id.product_img);
        String thumb = item.getThumb();
        // A thumb with an http or https scheme is used as-is. Anything else, including an empty
        // thumb, is treated as a relative upload path and appended to the fixed base URL, so a
        // thumb of /a.jpg loads from that base plus /a.jpg.
        if (!TextUtils.isEmpty(thumb) && (thumb.contains("http://") || thumb.contains("https://"))) {
            ImageLoader.loadSizedImageNoHierarchy(product_img, thumb, imageSize, imageSize);
        } else {
            ImageLoader.loadSizedImageNoHierarchy(product_img, "http://image.shop.example//upload" + thumb, imageSize, imageSize);
        }

        SimpleDraweeView user_img1 = (SimpleDraweeView) helper.getView(R.id.user_img1);
        // Avatar size: 30dp converted to pixels for this device's density.
        int sizes1 = DisplayUtils.dp2px(user_img1.getContext(), 30.0F);

        helper.setText(R.id.product_category, "" + item.getName());
        TextView tv = (TextView) helper.getView(R.id.marketPriceTV);
        // ORing keeps the paint's other flags, and setting the flag again on a recycled row
        // changes nothing.
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv.setText(currencySymbol + item.getMarket_price());
        helper.setText(R.id.guanzhu, "" + item.getProduct_favorite_count());
        helper.setText(R.id.product_price, currencySymbol + item.getPrice());

        TextView levelTV = (TextView) helper.getView(R.id.levelTV);

        /*平台自营商品显示平台名称*/
        if (item.getType_user() == 2) {
            //隐藏等级
            levelTV.setVisibility(View.GONE);
            helper.setText(R.id.stylist_name, levelTV.getContext().getResources().getString(R.string.ellano));
            ImageLoader.loadSizedImage(user_img1, "res://com.ellano.app/" + R.drawable.shop_photo_ellano, sizes1, sizes1);
        } else if (item.getStylist() != null) {
            CategorySearchResponse.Stylist stylist = item.getStylist();
            if (!TextUtils.isEmpty(stylist.getUser_img()) && (stylist.getUser_img().contains("http://") || stylist.getUser_img().contains("https://"))) {
                ImageLoader.loadSizedImage(user_img1, stylist.getUser_img(), sizes1, sizes1);
            } else {
                ImageLoader.loadSizedImage(user_img1, "http://image.shop.example//upload" + stylist.getUser_img(), sizes1, sizes1);
            }

            // Falls back to the product's real_name when the stylist has no store name.
            if (!TextUtils.isEmpty(stylist.getStore_name())) {
                helper.setText(R.id.stylist_name, stylist.getStore_name());
            } else {
                /*没有店名时显示真实姓名*/
                helper.setText(R.id.stylist_name, item.getReal_name());
            }
            // Only store type 1 shows a level badge. Levels 0 to 5 map to the lv_0 to lv_5
            // strings, and any other level leaves the badge visible with empty text.
            if (stylist.getStore_type() == 1) {
                levelTV.setVisibility(View.VISIBLE);
                String lv = "";
                switch (stylist.getLevel()) {
                    case 0:
                        lv = levelTV.getContext().getResources().getString(R.string.lv_0);
                        break;
                    case 1:
                        lv = levelTV.getContext().getResources().getString(R.string.lv_1);
                        break;
                    case 2:
                        lv = levelTV.getContext().getResources().getString(R.string.lv_2);
                        break;
                    case 3:
                        lv = levelTV.getContext().getResources().getString(R.string.lv_3);
                        break;
                    case 4:
                        lv = levelTV.getContext().getResources().getString(R.string.lv_4);
                        break;
                    case 5:
                        lv = levelTV.getContext().getResources().getString(R.string.lv_5);
                        break;

                }
                levelTV.setText(lv);
            } else {
                //隐藏等级
                levelTV.setVisibility(View.GONE);
            }
        } else {
            // With no seller data, every seller view is blanked explicitly, including the avatar
            // URI, so a recycled row does not show the previous seller.
            levelTV.setVisibility(View.GONE);
            helper.setText(R.id.stylist_name, "");
            user_img1.setImageURI((String) null);
        }
    }
}
