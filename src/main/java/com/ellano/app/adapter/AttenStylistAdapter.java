/*
 * Shows followed stylists with avatar, level badge, name, score, distance and order count, and in
 * edit mode lets the user mark rows. The Ids array holds one mark flag per row; setSelector flips
 * a flag, and getView, when it binds a marked row in edit mode, adds that stylist's id to
 * uaArrayList. getUAttenStylist hands that list out, so a mark reaches it only after the marked
 * row has been bound again, which needs a refresh after setSelector. setData swaps the list and
 * resizes the flags to match.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.StylistAttenInfo;
import com.ellano.app.citylist.City;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.utils.LocationUtil;
import com.ellano.app.utils.LoginUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 关注造型师 Adapter
 */
public class AttenStylistAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<StylistAttenInfo.Result> stylists;
	private String UAttenStylist;// 选中关注造型师时的id
	private ArrayList<String> uaArrayList = new ArrayList<String>();
	/**
	 * Set once at construction; when false the mark icon is hidden and no ids are collected.
	 */
	private boolean isEditStylistAtten = false;
	/**
	 * One selection flag per row, sized from the current list. All flags start
	 * false.
	 */
	private boolean[] Ids;

	public AttenStylistAdapter(Context context,
			ArrayList<StylistAttenInfo.Result> results, boolean isEditStylistAtten) {
		mContext = context;
		stylists = results;
		this.isEditStylistAtten = isEditStylistAtten;
		// One flag per stylist; the Ids[position] lookup in getView relies on this length matching
		// the list.
		Ids = new boolean[results.size()];
		for (int i = 0; i < results.size(); i++) {
			Ids[i] = false;
		}
	}

	@Override
	public int getCount() {
		return stylists.size();
	}

	@Override
	public Object getItem(int position) {
		return stylists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder vHolder;
		if (view == null) {
			view = View.inflate(mContext, R.layout.list_item_stylist_atten,
					null);
			vHolder = new ViewHolder();
			// 是否选中
			vHolder.mSelected = (ImageView) view.findViewById(R.id.iv_selected_stylist);
			// 头像
			vHolder.mStylistImg = (ImageView) view.findViewById(R.id.head_img);
			// 等级
			vHolder.mStylistLevel = (ImageView) view
					.findViewById(R.id.stylist_level);
			// 真实名字
			vHolder.mStylistName = (TextView) view
					.findViewById(R.id.stylist_name);
			// 评分
			vHolder.mStylistScore = (TextView) view
					.findViewById(R.id.stylist_score);
			// 是否编辑关注造型师
			vHolder.mEditStylistAtten = (ImageView) view
					.findViewById(R.id.iv_selected_stylist);
			// 距离
			vHolder.mStylistDistance = (TextView) view
					.findViewById(R.id.stylist_distance);
			// 接单
			vHolder.mStylistOrdernums = (TextView) view
					.findViewById(R.id.stylist_order);

			view.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) view.getTag();
		}
		// 编辑状态下显示选中标记
		if (isEditStylistAtten) {
			System.out.println("vHolder.mEditStylistAtten.setVisibility(View.VISIBLE);");
			// Each bind of a marked row adds its id again, so uaArrayList can hold the same id
			// several times; setSelector removes all copies at once.
			if(Ids.length > 0) {
				if(Ids[position]){
					vHolder.mEditStylistAtten.setImageResource(R.drawable.pay_btn_choose_select);
					System.out.println("Ids[position]的位置--->" + position);
					UAttenStylist = stylists.get(position).id;// 获取选中选项的id
					uaArrayList.add(UAttenStylist);
				}else {
					vHolder.mEditStylistAtten.setImageResource(R.drawable.pay_btn_choose_normal);
				}
			}
			vHolder.mEditStylistAtten.setVisibility(View.VISIBLE);
		} else {
			System.out.println("vHolder.mEditStylistAtten.setVisibility(View.gone);");
			vHolder.mEditStylistAtten.setVisibility(View.GONE);
		}

		// 设置获取的网络头像图片并设置成圆形
		ImageOptions options = new ImageOptions.Builder().setUseMemCache(true)
				.setCircular(true).build();
		String StylistImg = stylists.get(position).user_img;
		x.image().bind(vHolder.mStylistImg, StylistImg, options);

		// 设置造型师的等级
		String StylistLevel = stylists.get(position).level;
		// level must be a numeric string, since parseInt throws otherwise; values other than 1 to
		// 5 set no badge, leaving whatever the view showed before.
		int level = Integer.parseInt(StylistLevel);
		switch (level) {
		case 1:
			vHolder.mStylistLevel.setImageResource(R.drawable.grade_lv1);// 一级造型师
			break;
		case 2:
			vHolder.mStylistLevel.setImageResource(R.drawable.grade_lv2);
			break;
		case 3:
			vHolder.mStylistLevel.setImageResource(R.drawable.grade_lv3);
			break;
		case 4:
			vHolder.mStylistLevel.setImageResource(R.drawable.grade_lv4);
			break;
		case 5:
			vHolder.mStylistLevel.setImageResource(R.drawable.grade_lv5);
			break;
		}
		// 设置距离
		String distance = LocationUtil.Distance(
				Double.parseDouble(stylists.get(position).longitude),
				Double.parseDouble(stylists.get(position).latitude),
				CityLocationListener.getLongitude(),
				CityLocationListener.getLatitude());
		double mDistance = Double.parseDouble(distance);
		City city = LoginUtils.getSelectedCity(mContext);
		if (city.city_name.equals(CityLocationListener.city)) {
			if (mDistance > 200) {
				vHolder.mStylistDistance.setText("距离  50km");
			} else {
				vHolder.mStylistDistance.setText("距离 " + mDistance + " km");
			}
		} else {
			vHolder.mStylistDistance.setText("距离 " + mDistance + " km");
		}

		// 设置造型师姓名
		vHolder.mStylistName.setText(stylists.get(position).real_name);
		// 设置造型师的评分
		vHolder.mStylistScore.setText("评分: "
				+ stylists.get(position).score + ".0");
		// 设置造型师服务的次数
		vHolder.mStylistOrdernums.setText("接单  "
				+ stylists.get(position).num_orders + "次");
		return view;
	}

	/**
	 * Flips the flag for a row; unmarking also removes every copy of that stylist's id from the
	 * collected list, while marking adds nothing until getView binds the row. No refresh is
	 * triggered here.
	 */
	public void setSelector(int position) {
		if (Ids[position]) {
			Ids[position] = false;
			uaArrayList.removeAll(Collections.singleton(stylists.get(position).id));
		} else {
			Ids[position] = true;
		}
	}

	/**
	 * Returns the internal list itself, or null when it is empty, so callers must check for null.
	 */
	public ArrayList<String> getUAttenStylist() {
		if (uaArrayList.size() > 0) {
			return uaArrayList;
		} else {
			return null;
		}
	}
	
	static class ViewHolder {
		public ImageView mSelected;// 是否选中
		public ImageView mStylistImg;// 造型师头像
		public ImageView mStylistLevel;// 造型师等级
		public TextView mStylistName;// 造型师姓名
		public TextView mStylistScore;// 造型师评分
		public ImageView mEditStylistAtten;// 是否编辑状态
		public TextView mStylistDistance;// 造型师距离
		public TextView mStylistOrdernums;// 造型师服务的次数
	}

	public void setData(ArrayList<StylistAttenInfo.Result> newResults) {
		stylists = newResults;
		// copyOf keeps the flags for positions still in range and pads new positions with false,
		// so 3 flags for a new list of 5 become the old 3 plus two false; uaArrayList is left as
		// it is.
		Ids = Arrays.copyOf(Ids, newResults.size());
		notifyDataSetChanged();
	}
}
