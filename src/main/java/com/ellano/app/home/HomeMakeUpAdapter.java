/*
 * Binds make-up entries from the home response into item_home_item rows: an image, a follow count,
 * a product name, a price and a struck-through market price. convert casts each raw item and hands
 * it to convertMakeUp.
 */
package com.ellano.app.home;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class HomeMakeUpAdapter extends BaseQuickAdapter {

    public HomeMakeUpAdapter(List list) {
        // Every row inflates item_home_item, and the given list becomes the adapter's data.
        super(R.layout.item_home_item, list);
    }

    /**
     * A null item leaves the recycled row's views unchanged from the previous binding; a null
     * product clears its texts.
     */
    protected void convertMakeUp(BaseViewHolder helper, HomeResponse.Type1Bean.MakeUp makeUp) {
        if (makeUp != null) {
            HomeResponse.Type1Bean.MakeUp.ProductBean product = makeUp.getProduct();
            // The image is loaded before the product check, so rows with a null product still show
            // it.
            ImageLoader.loadAutoPlayImage((SimpleDraweeView) helper.getView(R.id.sdv), makeUp.getImage());
            if (product != null) {
                helper.setText(R.id.likeTV, String.valueOf(product.getFollow_count()));
                if (makeUp.getProduct().getName() != null) {
                    helper.setText(R.id.productNameTV, makeUp.getProduct().getName());
                } else {
                    helper.setText(R.id.productNameTV, "");
                }
                // The int cast drops any fraction, so 128.8 is shown as ￥128; the market price is
                // treated the same way.
                helper.setText(R.id.priceTV, "￥" + ((int) product.getPrice()));
                TextView marketPriceTV = (TextView) helper.getView(R.id.marketPriceTV);
                // setFlags adds strike-through to the existing flag set, reapplied on every bind for
                // recycled rows.
                marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                marketPriceTV.setText("￥" + ((int) product.getMarket_price()));
            } else {
                helper.setText(R.id.likeTV, "");
                helper.setText(R.id.productNameTV, "");
                helper.setText(R.id.priceTV, "");
                helper.setText(R.id.marketPriceTV, "");
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a MakeUp or null; any other type makes this cast throw
        // ClassCastException.
        convertMakeUp(helper, (HomeResponse.Type1Bean.MakeUp) item);
    }
}
