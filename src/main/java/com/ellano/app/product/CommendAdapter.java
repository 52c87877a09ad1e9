/*
 * Binds each recommended product into one cell of a two-column grid: image, name, price and a
 * struck-through market price, each prefixed with the yuan sign, plus a divider under the cell.
 * The constructor records whether the initial list has an odd number of items. The binder then
 * checks that flag, the cell's adapter position and the current data size to find the last-row
 * cells, whose dividers it hides.
 */
package com.ellano.app.product;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.Product;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class CommendAdapter extends BaseQuickAdapter<Product.Commend, BaseViewHolder> {
    /**
     * Set only in the constructor from the list given there, so it stays false for a null or empty
     * list and does not follow later changes to the data.
     */
    private boolean oddNumber;

    public CommendAdapter(List<Product.Commend> data) {
        super(R.layout.item_commend, data);
        if (data != null && data.size() > 0) {
            int size = data.size();
            if (size % 2 == 0) {
                oddNumber = false;
            } else {
                oddNumber = true;
            }
            LogUtils.log("bzf", "size=" + size + ",oddNumber=" + oddNumber);
        }
    }

    protected void convertCommend(BaseViewHolder helper, Product.Commend item) {
        ImageLoader.loadAutoPlayImage((SimpleDraweeView) helper.getView(R.id.productSDV), item.getImages());
        helper.setText(R.id.productNameTV, "" + item.getName());
        helper.setText(R.id.priceTV, priceSymbol + item.getPrice());

        TextView marketPriceTV = helper.getView(R.id.marketPriceTV);
        // ORs the strike-through bit into the existing paint flags, so other flags already set on
        // the text keep their values.
        marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTV.setText(priceSymbol + item.getMarket_price());

        // Worked example: with 6 items the last row holds positions 4 and 5, and both hide the
        // divider. With 5 items only position 4 sits on the last row; because oddNumber is true
        // the size-2 test is skipped and position 3 keeps its divider. By Java precedence the
        // condition reads as (size-2 and even) or size-1.
        View lineView = helper.getView(R.id.lineView);
        LogUtils.log("bzf", "helper.getAdapterPosition()=" + helper.getAdapterPosition());
        // Hide the divider on the last row of the two-column grid
        if ((helper.getAdapterPosition() == getData().size() - 2) && !oddNumber || (helper.getAdapterPosition() == getData().size() - 1)) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    private String priceSymbol = "￥";

    @Override
    protected void convert(BaseViewHolder helper, Product.Commend item) {
        convertCommend(helper, item);
    }
}
