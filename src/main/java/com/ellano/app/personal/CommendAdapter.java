/*
 * Binds recommended products into item_personal_commend rows. BaseQuickAdapter calls convert for
 * each row, which forces the photo frame to a square of the size given at construction, then fills
 * the image, name, both prices and the favourite count.
 */
package com.ellano.app.personal;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class CommendAdapter extends BaseQuickAdapter<ProductCommend, BaseViewHolder> {

    /**
     * Width and height applied to every row's photo frame, so all product images share one square
     * size.
     */
    private int imageSize;
    private String currencySymbol = "￥";

    public CommendAdapter(List<ProductCommend> data, int imageSize) {
        super(R.layout.item_personal_commend, data);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ProductCommend item) {
        bindItem(helper, item);
    }

    private void bindItem(BaseViewHolder holder , ProductCommend item) {
        FrameLayout photoContainer = (FrameLayout) holder.getView(R.id.productPhotoFL);
        // The frame's existing layout params are changed and set back, so the frame is laid out
        // again at the new size.
        ViewGroup.LayoutParams layoutParams = photoContainer.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        photoContainer.setLayoutParams(layoutParams);

        SimpleDraweeView product_image = (SimpleDraweeView) holder.getView(R.id.productSDV);
        ImageLoader.loadAutoPlayImage(product_image, item.getImages());

        // Appending "" turns any value into text; a null name shows as "null".
        holder.setText(R.id.productNameTV, item.getName() + "");
        // currencySymbol prefixes both the selling price and the struck-through market price.
        holder.setText(R.id.priceTV, currencySymbol + item.getPrice());

        TextView marketPrice = (TextView) holder.getView(R.id.marketPriceTV);
        // Adds strike-through while keeping the existing paint flags.
        marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPrice.setText(currencySymbol + item.getMarket_price());

        holder.setText(R.id.loveTV, item.getProduct_favorite_count() + "");
    }
}
