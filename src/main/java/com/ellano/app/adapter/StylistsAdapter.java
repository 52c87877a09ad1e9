/*
 * Renders the designer list: avatar, name, service-type tags, level badge, score, order count and
 * distance from the device. getView binds each Stylist through a cached holder. It reads the
 * current location from the static CityLocationListener accessors and the selected city from
 * LoginUtils on every bind. setDataChange swaps the backing list and triggers a redraw.
 */
package com.ellano.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.Stylist;
import com.ellano.app.citylist.City;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.utils.LocationUtil;
import com.ellano.app.utils.LoginUtils;

import java.util.List;

/**
 * 设计师列表的列表适配器
 */

public class StylistsAdapter extends BaseAdapter {
	private List<Stylist> stylists;
	private Context mContext;
	/**
	 * Captured once at construction; getView reads the selected city again on each bind rather
	 * than using this field.
	 */
	private City city;


	public StylistsAdapter(Context mContext, List<Stylist> stylists) {
		this.stylists = stylists;
		this.mContext = mContext;
		// Reads whichever city is selected at construction time.
		this.city = LoginUtils.getSelectedCity(mContext);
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

	@SuppressLint("UseValueOf")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(stylists!=null){
			ViewHolder viewHolder;
			if(convertView==null){
				convertView = View.inflate(mContext, R.layout.list_item_stylist, null);
				viewHolder=new ViewHolder();
				//设置控件
				viewHolder.userImg=(SimpleDraweeView) convertView.findViewById(R.id.head_img);
				viewHolder.mStylistName = (TextView) convertView.findViewById(R.id.stylist_name);
				viewHolder.score = (TextView) convertView.findViewById(R.id.stylist_score);
				viewHolder.mOrder = (TextView) convertView.findViewById(R.id.stylist_order);
				viewHolder.distance = (TextView) convertView.findViewById(R.id.stylist_distance);
				viewHolder.mStylistLevel = (ImageView) convertView.findViewById(R.id.stylist_level);

				viewHolder.mStylistMakeup = (TextView) convertView.findViewById(R.id.stylist_type_one);
				viewHolder.mStylistEye = (TextView) convertView.findViewById(R.id.stylist_type_two);
				viewHolder.mStylistHaf = (TextView) convertView.findViewById(R.id.stylist_type_three);
				viewHolder.mStylistTain = (TextView) convertView.findViewById(R.id.stylist_type_four);

				viewHolder.mDividerView = convertView.findViewById(R.id.view);//分割线

				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			//只给第一个设计师设置头部顶部的分割线
			if(position==0){
				viewHolder.mDividerView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.mDividerView.setVisibility(View.GONE);
			}

			Stylist stylist = stylists.get(position);
			// Any URL containing a .jpg, .png or .jpeg substring is loaded through Fresco.
			// Otherwise a built-in avatar is chosen by sex: 1 picks the man image and any other
			// value picks the woman image.
			if(stylist.user_img.contains(".jpg")||stylist.user_img.contains(".png")||stylist.user_img.contains(".jpeg")){
				Uri uri =Uri.parse(stylist.user_img);
				viewHolder.userImg.setImageURI(uri);
			}else{
				if(stylist.sex==1){
					viewHolder.userImg.setImageResource(R.drawable.img_man_100);
				}else{
					viewHolder.userImg.setImageResource(R.drawable.img_women_100);

				}
			}
			viewHolder.mStylistName.setText(stylist.real_name);

			// type is matched as an exact string, so only the listed combinations show tags.
			// Example: "2,3" shows the second and third tags; "1,3", "3,2" or "1, 2" match no
			// branch and hide all four.
			if("1".equalsIgnoreCase(stylist.type)) {//1是化妆
				viewHolder.mStylistMakeup.setVisibility(View.VISIBLE);
				viewHolder.mStylistEye.setVisibility(View.GONE);
				viewHolder.mStylistHaf.setVisibility(View.GONE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}else if("2".equalsIgnoreCase(stylist.type)){//2是美睫
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.VISIBLE);
				viewHolder.mStylistHaf.setVisibility(View.GONE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}else if("3".equalsIgnoreCase(stylist.type)){//3是美发
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.GONE);
				viewHolder.mStylistHaf.setVisibility(View.VISIBLE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}else if("4".equalsIgnoreCase(stylist.type)){//4是造型
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.GONE);
				viewHolder.mStylistHaf.setVisibility(View.GONE);
				viewHolder.mStylistTain.setVisibility(View.VISIBLE);
			}else if("1,2".equalsIgnoreCase(stylist.type)){
				viewHolder.mStylistMakeup.setVisibility(View.VISIBLE);
				viewHolder.mStylistEye.setVisibility(View.VISIBLE);
				viewHolder.mStylistHaf.setVisibility(View.GONE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}else if("1,2,3".equalsIgnoreCase(stylist.type)){
				viewHolder.mStylistMakeup.setVisibility(View.VISIBLE);
				viewHolder.mStylistEye.setVisibility(View.VISIBLE);
				viewHolder.mStylistHaf.setVisibility(View.VISIBLE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}else if("1,2,3,4".equalsIgnoreCase(stylist.type)){
				viewHolder.mStylistMakeup.setVisibility(View.VISIBLE);
				viewHolder.mStylistEye.setVisibility(View.VISIBLE);
				viewHolder.mStylistHaf.setVisibility(View.VISIBLE);
				viewHolder.mStylistTain.setVisibility(View.VISIBLE);
			}else if("2,3".equalsIgnoreCase(stylist.type)){
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.VISIBLE);
				viewHolder.mStylistHaf.setVisibility(View.VISIBLE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}else if("2,3,4".equalsIgnoreCase(stylist.type)){
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.VISIBLE);
				viewHolder.mStylistHaf.setVisibility(View.VISIBLE);
				viewHolder.mStylistTain.setVisibility(View.VISIBLE);
			}else if("3,4".equalsIgnoreCase(stylist.type)){
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.GONE);
				viewHolder.mStylistHaf.setVisibility(View.VISIBLE);
				viewHolder.mStylistTain.setVisibility(View.VISIBLE);
			}else{
				viewHolder.mStylistMakeup.setVisibility(View.GONE);
				viewHolder.mStylistEye.setVisibility(View.GONE);
				viewHolder.mStylistHaf.setVisibility(View.GONE);
				viewHolder.mStylistTain.setVisibility(View.GONE);
			}

			//设置等级
			int level = stylist.level;
			// Levels 1 to 5 map to their badge; any other value sets no image, so the view keeps
			// whatever the recycled row last showed.
			switch (level) {
				case 1:
					viewHolder.mStylistLevel.setImageResource(R.drawable.grade_lv1);
					break;
				case 2:
					viewHolder.mStylistLevel.setImageResource(R.drawable.grade_lv2);
					break;
				case 3:
					viewHolder.mStylistLevel.setImageResource(R.drawable.grade_lv3);
					break;
				case 4:
					viewHolder.mStylistLevel.setImageResource(R.drawable.grade_lv4);
					break;
				case 5:
					viewHolder.mStylistLevel.setImageResource(R.drawable.grade_lv5);
					break;
			}

			// The score is followed by the literal text ".0". Example: a score of 4 displays as
			// "评分 4.0".
			viewHolder.score.setText("评分 "+stylist.score+".0");
			viewHolder.mOrder.setText("接单"+stylist.num_orders+"次");

			System.out.println("百度地图经纬度"+CityLocationListener.getLongitude()+CityLocationListener.getLatitude() );
			// The stylist's longitude and latitude are stored as strings and parsed here; a
			// non-numeric value throws NumberFormatException during binding. LocationUtil.Distance
			// returns a string, which is parsed again below.
			String distance = LocationUtil.Distance(Double.parseDouble(stylist.longitude),Double.parseDouble(stylist.latitude), CityLocationListener.getLongitude(),CityLocationListener.getLatitude());
			double mDistance = Double.parseDouble(distance);
			City city = LoginUtils.getSelectedCity(mContext);
			// When the selected city is the located city, distances over 200 are shown as 50.
			// Example: 350 displays "距离 50 km", while 12.3 displays "距离 12.3 km". In any other
			// city the raw value is always shown.
			if(city.city_name.equals(CityLocationListener.city)) {//是定位城市时
				if(mDistance>200) {//如果距离大于200km，则显示为50 km
					viewHolder.distance.setText("距离 50" + " km");
				}else{
					viewHolder.distance.setText("距离 "+mDistance + " km");
				}
			}else{//不是定位城市的话，直接显示距离
			viewHolder.distance.setText("距离 "+mDistance + " km");
			}
			System.out.println(stylist.real_name +"的距离"+mDistance);

		}

		return convertView;
	}
	/**
	 * 更换数据后，让适配器执行刷新操作
	 * @param contacts
	 */
		public void setDataChange(List<Stylist> contacts) {
		// Replaces the list by reference and redraws all rows from it.
		this.stylists=contacts;
			notifyDataSetChanged();
	
		}
	
		static class ViewHolder {
			public SimpleDraweeView userImg;
			public TextView  mStylistName;
			public TextView distance;
			/**
			 * Declared but never looked up in getView, so it stays null.
			 */
			public RatingBar mStarNum;
			public ImageView mStylistLevel;//设计师等级的图片
			public TextView score;
			public TextView mOrder;
			public TextView mStylistMakeup;
			public TextView mStylistEye;
			public TextView mStylistHaf;
			public TextView mStylistTain;
			public View mDividerView;
		}

		
}
