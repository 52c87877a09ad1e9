/*
 * Shows a list of area names as text rows and highlights one chosen row. setSelector stores the
 * chosen position, and getView compares each row's position with it to pick pink text on a grey
 * background or black text on white.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.ArrayList;

/**创建一个类去适配区域列表AreaListview的adapter*/
public class AreaAdapter extends BaseAdapter{
	
	private Context mContext;
	private ArrayList<String>Areas;//区域列表
	
	public AreaAdapter(Context context,ArrayList<String>mArea){
		mContext=context;
		Areas=mArea;
	}

	@Override
	public int getCount() {
		return Areas.size();
	}

	@Override
	public Object getItem(int position) {
		return Areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class  ViewHolder{
		public TextView mArea;
		 public RelativeLayout mLayout;
	}

	private ViewHolder mHolder;
	@Override
	public View getView(int position, View mView, ViewGroup arg2) {
		if (mView == null) {
			mView = View.inflate(mContext, R.layout.list_item_area, null);
			mHolder = new ViewHolder();
			mHolder.mArea = (TextView)mView.findViewById(R.id.tv_area);
			mHolder.mLayout = (RelativeLayout)mView.findViewById(R.id.rl_area);
			mView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) mView.getTag();
		}
		mHolder.mArea.setText(Areas.get(position));
		// id starts at -1, so no row is highlighted until setSelector is called. Both branches set
		// colours because a recycled row carries the colours of the row it showed before.
		if(id == position){
			mHolder.mArea.setTextColor(Color.parseColor("#ea7895"));
			mHolder.mLayout.setBackgroundColor(Color.parseColor("#EAEAEA"));
			System.out.println("点击的区域--"+Areas.get(position));
		}else{
			mHolder.mArea.setTextColor(Color.BLACK);
			mHolder.mLayout.setBackgroundColor(Color.WHITE);
		}
		return mView;
	}
	private boolean isSelected = false;
	private int id = -1;
	/**
	 * Only stores the position; the caller must refresh the list, for example with
	 * notifyDataSetChanged, before the highlight moves.
	 */
	public void setSelector(int position) {
		isSelected = true;
		id = position;
	}
}
