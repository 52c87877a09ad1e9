/*
 * Fills each row of an order's product list with the product name, selling price, struck-through
 * market price, thumbnail and quantity. OrderDetailAdapter builds one for each price row and gives
 * it that order's products; convert casts each item and hands it to bindProduct.
 */
package com.ellano.app.order;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class OrderDetailOrderInfoAdapter extends BaseQuickAdapter {
    /**
     * Prefix put before both prices in every row.
     */
    private String currencySymbol = "\uffe5";

    public OrderDetailOrderInfoAdapter(List data) {
        super(R.layout.item_order_detail_order_info, data);
    }

    protected void bindProduct(BaseViewHolder helper, OrderDetailResponse.Order.OrderProductBean item) {
        // A null product leaves the row exactly as inflated or as last bound.
        if (item == null) {
            return;
        }
        helper.setText(R.id.pro_name, "" + item.getProduct_name());

        helper.setText(R.id.pro_price, currencySymbol + item.getProduct_price());
        TextView priceTV = helper.getView(R.id.markPriceTV);
        // setFlags keeps the existing paint flags and adds strike-through.
        priceTV.getPaint().setFlags(priceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        priceTV.setText(currencySymbol + item.getMarket_price());

        SimpleDraweeView roundedimageview = helper.getView(R.id.pruduct_img);
        // A null thumbnail loads nothing. A value containing an http or https scheme is used as
        // is; anything else is treated as a path and appended to the fixed image base.
        if (item.getThumb() != null) {
            // 相对路径需拼接图片服务器地址
            if (item.getThumb().contains("http://") || item.getThumb().contains("https://")) {
                ImageLoader.loadImage(roundedimageview, item.getThumb());
            } else {
                ImageLoader.loadImage(roundedimageview, "http://images.example//upload" + item.getThumb());
            }
        }

        // For example, a quantity of 3 is shown as "x3".
        helper.setText(R.id.productNumberTV, "x" + String.valueOf(item.getProduct_number()));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (OrderDetailResponse.Order.OrderProductBean) item);
    }
}
