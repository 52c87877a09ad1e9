/*
 * Binds coupons into cards whose discount text, store marker and button states depend on the
 * coupon type and on the list status given to the constructor. The same status applies to every
 * card. With status 0 the use button stays visible, 1 marks the coupons as used, and any other
 * value shows the expired background. The use button returns to MainActivity on its first tab.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.Coupon;
import com.ellano.app.main.MainActivity;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponsAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime; 0, 1 and every other value pick the three card styles in
     * bindCoupon.
     */
    private int status;

    public CouponsAdapter(List<Coupon> coupons, int status) {
        super(R.layout.item_coupons, coupons);
        this.status = status;
    }

    /**
     * Cuts the text two characters before the first colon to drop the time part; for example "ab
     * 10:30" has its colon at 5 and gives substring(0,3), "ab ". Text with no colon makes the end
     * index -3 and throws StringIndexOutOfBoundsException.
     */
    private String formatEndDate(String date) {
        return date.substring(0, date.indexOf(":") - 2);
    }

    public void openHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // fragmentType 0 asks MainActivity to show its first tab.
        intent.putExtra("fragmentType", 0);
        context.startActivity(intent);
    }

    protected void bindCoupon(BaseViewHolder helper, Coupon item) {
        String discount = "";
        // Types 1 and 2 show a currency amount, 3 and 4 show a percentage, and 5 shows a "pay
        // only" amount; any other type leaves the discount blank.
        if (item.type == 1 || item.type == 2) {
            discount = "￥" + item.amount;
        } else if (item.type == 3 || item.type == 4) {
            discount = item.amount + "%";
        } else if (item.type == 5) {
            discount = "只付" + item.amount;
        }

        helper.setText(R.id.coupon_discount, discount);

        // A store_id of "0" hides the store marker, and a null store_id throws here.
        if (item.store_id.equals("0")) {
            helper.getView(R.id.dian).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.dian).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.coupon_name, "" + item.note);
        helper.setText(R.id.use_conditions, "(" + item.des + ")");
        helper.setText(R.id.use_validity, "有效期至  " + formatEndDate(item.end_time));

        // Views are hidden but never set visible again, and the background is never reset; the
        // card stays correct only because status does not change between the rows of one adapter.
        if (status == 0) {
            helper.getView(R.id.couponsFinishIV).setVisibility(View.GONE);
            helper.getView(R.id.pastBt).setVisibility(View.GONE);
        } else if (status == 1) {
            helper.getView(R.id.couponsFinishIV).setVisibility(View.VISIBLE);
            helper.getView(R.id.useBt).setVisibility(View.GONE);
            helper.getView(R.id.pastBt).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.couponsFinishIV).setVisibility(View.GONE);
            helper.getView(R.id.useBt).setVisibility(View.GONE);
            helper.getView(R.id.bgRL).setBackgroundResource(R.drawable.coupon_bg_number02);
        }
        // A new listener is set on each bind; it stays attached even where the button is hidden.
        helper.getView(R.id.useBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHome(v.getContext());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Coupon coupon) {
        bindCoupon(baseViewHolder, coupon);
    }
}
