/*
 * Fills coupon rows with the discount label, spending threshold, store marker, name, description
 * and expiry, all taken from one Coupons item in bindCoupon.
 */
package com.ellano.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.Coupons;

import java.util.List;

/**
 *
 * 可用优惠券
 */

public class UsableCouponsAdapter extends BaseQuickAdapter<Coupons, BaseViewHolder> {

    public UsableCouponsAdapter(List data) {
        super(R.layout.item_usable_coupons, data);
    }


    /**
     * Cuts at two characters before the first colon, dropping the hour and all after it. In "day
     * 09:15" the colon is at index 6, so the result is "day " with its trailing space. The input
     * needs a colon at index 2 or later.
     */
    private String trimEndTime(String end_time) {
        String result = end_time.substring(0, end_time.indexOf(":") - 2);
        return result;
    }

    protected void bindCoupon(BaseViewHolder holder, Coupons item) {
        String discount = "";
        // Types 1 and 2 show a currency amount, 3 and 4 a percentage and 5 a pay-only amount. Any
        // other type leaves the label empty.
        if (item.getType() == 1 || item.getType() == 2) {
            discount = "￥" + item.getAmount();
        } else if (item.getType() == 3 || item.getType() == 4) {
            discount = item.getAmount() + "%";
        } else if (item.getType() == 5) {
            discount = "只付" + item.getAmount();
        }
        holder.setText(R.id.coupon_discount, discount);
        holder.setText(R.id.conditionTV, "满" + item.getBase_amount() + "可用");
        // Both branches set visibility, so a recycled row never keeps the previous item's dian
        // state.
        if (item.getStore_id() == 0) {
            holder.getView(R.id.dian).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.dian).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.coupon_name, "" + item.getNote());
        holder.setText(R.id.use_conditions, "("+item.getDes()+")");
        holder.setText(R.id.use_validity, "有效期至  " + trimEndTime(item.getEnd_time()));
    }


    @Override
    protected void convert(BaseViewHolder holder, Coupons item) {
        bindCoupon(holder, item);
    }
}
