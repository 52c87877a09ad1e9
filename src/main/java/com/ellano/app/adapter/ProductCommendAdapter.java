/*
 * Binds recommended-product cells: a square image half the screen wide, the name, price,
 * struck-through market price and favorite count. Both prices are prefixed with the currency sign
 * held in priceSymbol.
 */
package com.ellano.app.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class ProductCommendAdapter extends BaseQuickAdapter {
    private String priceSymbol = "￥";

    public ProductCommendAdapter(List data) {
        super(R.layout.item_product_commend, data);
    }

    protected void renderCommend(BaseViewHolder holder, ProductCommend item) {
        SimpleDraweeView draweeView = holder.getView(R.id.productSDV);
        // The view's context is cast to Activity to read the screen width. Halving that width
        // gives the side of a two-column cell; for example, a 1080 px screen yields a 540 by 540
        // request.
        int screenWidth = DisplayUtils.getScreenWidth((Activity) draweeView.getContext()) / 2;
        ImageLoader.loadSizedImageNoHierarchy(draweeView, item.getImages(), screenWidth, screenWidth);

        holder.setText(R.id.productNameTV, item.getName() + "");

        holder.setText(R.id.priceTV, priceSymbol+item.getPrice());

        TextView marketPriceTV = holder.getView(R.id.marketPriceTV);
        // Adds strike-through on top of the paint's existing flags, so any flags already set are
        // kept.
        marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTV.setText(priceSymbol+item.getMarket_price());

        holder.setText(R.id.loveTV, item.getProduct_favorite_count() + "");
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderCommend(helper, (ProductCommend) item);
    }
}
