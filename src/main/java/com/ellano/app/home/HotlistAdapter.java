/*
 * Binds one horizontal hot-list card: the item's image plus its product's like count, name, price
 * and struck-through market price, with extra left margin only on the first card.
 */
package com.ellano.app.home;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.List;

public class HotlistAdapter extends BaseQuickAdapter {
    public HotlistAdapter(List data) {
        super(R.layout.item_home_item, data);
    }

    protected void bindHotlist(BaseViewHolder helper, HomeResponse.HotlistBean.Hotlist item) {
        if (item!=null){
            LinearLayout itemRootLL = helper.getView(R.id.itemRootLL);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemRootLL.getLayoutParams();
            // The margin is set in both branches because holders are recycled; a holder moved away
            // from position 0 would otherwise keep its 5 dp margin.
            if (helper.getAdapterPosition()==0){
                layoutParams.leftMargin = DisplayUtils.dp2px(itemRootLL.getContext(),5);
            } else {
                layoutParams.leftMargin = 0;
            }
            itemRootLL.setLayoutParams(layoutParams);

            HomeResponse.Type1Bean.MakeUp.ProductBean productBean = item.getProduct();
            SimpleDraweeView sdv = helper.getView(R.id.sdv);
            ImageLoader.loadAutoPlayImage(sdv,item.getImage());

            if (productBean!=null){
                helper.setText(R.id.likeTV,String.valueOf(productBean.getFollow_count()));
                if (item.getProduct().getName()!=null){
                    helper.setText(R.id.productNameTV,item.getProduct().getName());
                } else {
                    helper.setText(R.id.productNameTV,"");
                }
                // Prices are cast to int, which drops the fraction: 99.9 shows as ￥99.
                helper.setText(R.id.priceTV,"￥"+(int)productBean.getPrice());
                TextView marketPriceTV = helper.getView(R.id.marketPriceTV);
                // ORs the strike-through flag into the paint's existing flags so the others stay
                // set; repeating it on later binds changes nothing.
                marketPriceTV.getPaint().setFlags(marketPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //划线价
                marketPriceTV.setText("￥"+(int)productBean.getMarket_price());
            } else {
                helper.setText(R.id.likeTV,"");
                helper.setText(R.id.productNameTV,"");
                helper.setText(R.id.priceTV,"");
                helper.setText(R.id.marketPriceTV,"");
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotlist(helper,(HomeResponse.HotlistBean.Hotlist)item);
    }
}
