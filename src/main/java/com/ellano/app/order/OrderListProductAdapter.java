/*
 * Binds each product of one order to a row showing its name, price, struck-through market price,
 * thumbnail and quantity. It registers the row's root as a child-click target, so the owning order
 * list can react to taps on the product.
 */
package com.ellano.app.order;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class OrderListProductAdapter extends BaseQuickAdapter<OrderListResponse.Result.OrderList.Products, BaseViewHolder> {

    private String currencySymbol = "￥";

    public OrderListProductAdapter(List<OrderListResponse.Result.OrderList.Products> list) {
        super(R.layout.item_order_list_product, list);
    }

    protected void bindProduct(BaseViewHolder holder, OrderListResponse.Result.OrderList.Products product) {
        if (product != null) {
            holder.setText(R.id.pruduct_name, "" + product.getProduct_name());
            holder.setText(R.id.product_price, currencySymbol + product.getProduct_price());

            TextView markPriceTV = holder.getView(R.id.markPriceTV);
            // The strike-through flag is OR-ed into the existing paint flags, so repeating it on a
            // recycled row changes nothing and any other flags stay set.
            markPriceTV.getPaint().setFlags(markPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            markPriceTV.setText(currencySymbol + product.getMarket_price());

            if (product.getThumb() != null) {
                SimpleDraweeView productThumb = holder.getView(R.id.product_img);
                if (product.getThumb().contains("http://") || product.getThumb().contains("https://")) {
                    ImageLoader.loadAutoPlayImage(productThumb, product.getThumb());
                } else {
                    ImageLoader.loadAutoPlayImage(productThumb, "http://image.shop.example//upload" + product.getThumb());
                }

            }
            // Quantity shows as "x" followed by the number, e.g. x2.
            holder.setText(R.id.productNumberTV, "x" + product.getProduct_number());

            holder.addOnClickListener(R.id.rootLL);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.Result.OrderList.Products item) {
        bindProduct(helper, item);
    }
}
