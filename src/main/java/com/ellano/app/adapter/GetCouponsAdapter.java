/*
 * Binds coupon-center rows and tracks, for each list position, whether the coupon shows as already
 * taken. The flags live in receivedStates. They are built from each entry's allowed fetch count
 * and the user's held count whenever data arrives through the constructor or addData, and
 * markReceived sets one after a claim. renderCoupon reads the flag for the holder's adapter
 * position to draw the button as taken or claimable. It also registers the button as a child click
 * so the host can handle taps on it.
 */
package com.ellano.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.CouponsCenter;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetCouponsAdapter extends BaseQuickAdapter {
    /**
     * Keyed by position in getData(); true means the button is drawn as already taken.
     */
    private SparseBooleanArray receivedStates;
    private List<Boolean> fetchedList = new ArrayList<>();

    public GetCouponsAdapter(List data) {
        super(R.layout.item_get_coupons, data);
        if (data != null) {
            initReceivedStates(data);
        }
    }

    /**
     * Replaces the whole map instead of updating it. A flag set by markReceived therefore survives
     * a rebuild only if that entry's counts now say it cannot be fetched. A null entry counts as
     * fetchable.
     */
    private void initReceivedStates(List<CouponsCenter> data) {
        receivedStates = new SparseBooleanArray(data.size());

        for (int i = 0; i < data.size(); i++) {
            CouponsCenter center = data.get(i);
            if (center == null) {
                receivedStates.put(i, false);
            } else {
                if (!canFetch(center.getAllow_user_fetch(), center.getUser_coupon_count())) {
                    receivedStates.put(i, true);
                } else {
                    receivedStates.put(i, false);
                }
            }
        }
    }

    /**
     * Fetchable while the user holds fewer than the allowed number. For example, allow 2 with 1
     * held is fetchable, but allow 1 with 1 held is not.
     */
    private boolean canFetch(int allow_user_fetch, int user_coupon_count) {
        LogUtils.log("coupons", "allow_user_fetch=" + allow_user_fetch + ",user_coupon_count=" + user_coupon_count);
        return allow_user_fetch > user_coupon_count;
    }

    /**
     * Flags the position, then asks the adapter to rebind only that row so its button redraws.
     */
    public void markReceived(int position) {
        receivedStates.put(position, true);
        notifyItemChanged(position);
    }

    protected void renderCoupon(BaseViewHolder holder, CouponsCenter item) {
        if (!TextUtils.isEmpty(item.getReal_name())) {
            holder.setText(R.id.storeName, item.getReal_name());
        } else {
            holder.setText(R.id.storeName, "示例自营");
        }

        SimpleDraweeView storeImageSDV = holder.getView(R.id.storeImageSDV);
        if (!TextUtils.isEmpty(item.getUser_img())) {
            ImageLoader.loadImage(storeImageSDV, item.getUser_img());
        } else {
            ImageLoader.loadResourceImage(storeImageSDV, R.drawable.shop_photo_ellano);
        }

        holder.setText(R.id.descriptionTV, item.getDescription() + "");
        holder.setText(R.id.conditionTV, "满" + item.getBase_amount() + "可用");
        holder.setText(R.id.priceTV, "￥" + item.getCoupon_amount());
        StringBuffer stringBuffer = new StringBuffer();
        double sendCount = item.getSend_count();
        // The claimed share is sent over total as a percentage: 30 sent of 200 gives 15 before
        // formatting. When nothing has been sent, the fixed 0.00 text is shown.
        if (sendCount > 0) {
            double totalCount = item.getTotal_count();
            LogUtils.log("coupons", "send_count=" + sendCount + ",total_count+" + totalCount);
            stringBuffer.append("已抢").append(NumberFormatUtils.formatPrice(sendCount / totalCount * 100)).append("%");
            holder.setText(R.id.getCouponsNumberTV, stringBuffer.toString());
        } else {
            stringBuffer.append("已抢").append("0.00").append("%");
            holder.setText(R.id.getCouponsNumberTV, stringBuffer.toString());
        }
        TextView getBt = holder.getView(R.id.getBt);

        // The flag is looked up by the holder's current adapter position, so that position must
        // match the index used when the flags were built.
        if (receivedStates.get(holder.getAdapterPosition())) {//已领取
            getBt.setText("已领取");
            // The button background must be a GradientDrawable. Its fill is set to grey here and
            // to white in the claimable branch.
            getBt.setTextColor(getBt.getResources().getColor(R.color.col_ffffff));
            ((GradientDrawable) getBt.getBackground()).setColor(getBt.getResources().getColor(R.color.col_999999));
        } else {
            getBt.setText("立即领取");
            getBt.setTextColor(getBt.getResources().getColor(R.color.col_000000));
            ((GradientDrawable) getBt.getBackground()).setColor(getBt.getResources().getColor(R.color.col_ffffff));
        }

        holder.addOnClickListener(R.id.getBt);
    }

    @Override
    public void addData(Collection newData) {
        // The super call appends first, so the rebuild walks the full combined list and its
        // indexes stay in step with adapter positions.
        super.addData(newData);
        if (newData != null) {
            initReceivedStates((List<CouponsCenter>) getData());
        }
    }

    /**
     * A position that was never put reads as false, the SparseBooleanArray default.
     */
    public boolean isReceived(int position) {
        return receivedStates.get(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderCoupon(helper, (CouponsCenter) item);
    }
}
