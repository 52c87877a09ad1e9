/*
 * Binds each product row of the search result list: a thumbnail with 5 dp rounded corners, the
 * name, the price and a struck-through market price (both prefixed with the yuan sign), and the
 * favourite count. It also sets a seller line and a level label, chosen from the product's
 * type_user and store_type. Rows are recycled, so every branch sets visibility explicitly.
 */
package com.ellano.app.search;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

/**
 * The raw adapter type passes items in as Object. convert casts each one to Product, so the data
 * list must hold only products.
 */
public class SearchResultAdapter extends BaseQuickAdapter {

    public SearchResultAdapter(List data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (SearchProductResponse.Result.Product) item);
    }

    protected void bindProduct(BaseViewHolder helper, SearchProductResponse.Result.Product product) {
        SimpleDraweeView imgThumb = (SimpleDraweeView) helper.getView(R.id.iv_stylist_product);
        ImageLoader.loadRoundedImage(imgThumb, DisplayUtils.dp2px(imgThumb.getContext(), 5), product.getThumb());

        helper.setText(R.id.tv_productname, product.getName()+"");
        helper.setText(R.id.tv_productprice, "￥"+product.getPrice());
        TextView tvMarketPrice = helper.getView(R.id.marketPriceTV);
        // OR-ing the flag keeps the paint's other flags. It is reapplied on every bind, so
        // recycled views keep the strike-through.
        tvMarketPrice.getPaint().setFlags(tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.setText("￥" + product.getMarket_price());
        helper.setText(R.id.favoriteCountTV, "" + product.getProduct_favorite_count());

        TextView levelView = helper.getView(R.id.levelTV);
        // A type_user of 2 shows the fixed ellano label and hides the level. Other users show a
        // store or personal name.
        if (product.getType_user() == 2) {
            helper.setText(R.id.storeNameTV, imgThumb.getContext().getResources().getString(R.string.ellano));
            // GONE is set here and in the non-store branch, because a recycled row may have been
            // made visible by an earlier bind.
            levelView.setVisibility(View.GONE);
        } else {
            // A non-empty store name wins; otherwise the real name is shown, converted to text.
            if (!TextUtils.isEmpty(product.getStore_name())) {
                helper.setText(R.id.storeNameTV, product.getStore_name());
            } else {
                helper.setText(R.id.storeNameTV, "" + product.getReal_name());
            }
            // Only store_type 1 shows a level. Levels 0 to 5 map to the strings lv_0 to lv_5. Any
            // other level, such as 7, leaves the label visible with empty text.
            if (product.getStore_type() == 1) {
                levelView.setVisibility(View.VISIBLE);
                String lvStr = "";
                switch (product.getLevel()) {
                    case 0:
                        lvStr = levelView.getContext().getResources().getString(R.string.lv_0);
                        break;
                    case 1:
                        lvStr = levelView.getContext().getResources().getString(R.string.lv_1);
                        break;
                    case 2:
                        lvStr = levelView.getContext().getResources().getString(R.string.lv_2);
                        break;
                    case 3:
                        lvStr = levelView.getContext().getResources().getString(R.string.lv_3);
                        break;
                    case 4:
                        lvStr = levelView.getContext().getResources().getString(R.string.lv_4);
                        break;
                    case 5:
                        lvStr = levelView.getContext().getResources().getString(R.string.lv_5);
                        break;
                    default:
                        break;
                }
                levelView.setText(lvStr);
            } else {
                levelView.setVisibility(View.GONE);
            }
        }

    }

}
