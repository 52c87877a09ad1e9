/*
 * Shows a list of Coupon items as coupon cards. getView inflates each row once with a ViewHolder,
 * then on every bind picks an alternating card background, fills the name and condition text,
 * formats the discount by coupon type, and cuts the end time down to its date part through
 * getDate. setDataChange swaps the list and triggers a redraw.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.Coupon;

import java.util.ArrayList;

/**
 * 在代金卷界面中使用
 */
public class CouponAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Coupon> coupons;

	public CouponAdapter(Context context, ArrayList<Coupon> coupons) {
		this.mContext = context;
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_item_coupon_new, null);
			viewHolder = new ViewHolder();
			viewHolder.mName = (TextView) convertView.findViewById(R.id.coupon_name);
			viewHolder.mUseCondition = (TextView) convertView.findViewById(R.id.use_conditions);
			viewHolder.mDiscount = (TextView) convertView.findViewById(R.id.coupon_discount);
			viewHolder.mValidity = (TextView) convertView.findViewById(R.id.use_validity);
			viewHolder.mLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_bg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 奇偶行使用不同的背景
		if(position % 2 == 1) {
			viewHolder.mLayout.setBackgroundResource(R.drawable.coupon_2);
		} else {
			viewHolder.mLayout.setBackgroundResource(R.drawable.coupon_1);
		}

		Coupon coupon = coupons.get(position);
		viewHolder.mName.setText(coupon.note);
		viewHolder.mUseCondition.setText("(" + coupon.des +")");
		// Types 1 and 2 show the amount after a ￥ sign, 3 and 4 as a percentage, and 5 after a 只付：
		// prefix. Any other type leaves the discount text as the recycled row had it.
		if (coupon.type == 1 || coupon.type == 2) {
			viewHolder.mDiscount.setText("￥" + coupon.amount);
		} else if (coupon.type == 3 || coupon.type == 4) {
			viewHolder.mDiscount.setText(coupon.amount + "%");
		}else if(coupon.type == 5) {
			viewHolder.mDiscount.setText("只付：" + coupon.amount);
		}
		viewHolder.mValidity.setText(getDate(coupon.end_time));

		return convertView;
	}

	class ViewHolder {
		TextView mName, mUseCondition, mDiscount, mValidity;
		RelativeLayout mLayout;
	}

	/* 更新数据 */
	public void setDataChange(ArrayList<Coupon> coupons2) {
		coupons = coupons2;
		notifyDataSetChanged();
	}
	// 获取优惠券有效期
	private String getDate(String d) {
		// Keeps everything before the two characters that precede the first colon, so a text of
		// form YYYY-MM-DD hh:mm:ss yields YYYY-MM-DD with its trailing space. The text must
		// contain a colon at index 2 or later, or substring throws.
		String date = d.substring(0, d.indexOf(":") - 2);
		return date;
	}
}
