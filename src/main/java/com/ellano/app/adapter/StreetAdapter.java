/*
 * Builds a street list for one area and renders it as highlighted rows. The constructor fills the
 * list once: a fixed "全部" entry first, then each street name, or a single placeholder row when the
 * area has no streets. setSelector stores the chosen position, and getView colours that row on the
 * next redraw. getSelectedString reads the stored position back, and the "all" view on each row
 * sends a broadcast.
 */
package com.ellano.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.CityCircle;

import java.util.ArrayList;

public class StreetAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Row texts in display order; the street at index i of area.street appears at position i + 1
	 * because position 0 is the leading entry.
	 */
	private ArrayList<String> Streets;
	private boolean isSelected = false;
	private CityCircle.Area area;
	private ViewHolder mHolder;
	private String content = "";
	/**
	 * Selected position, -1 until setSelector is called; getView compares each row position
	 * against it.
	 */
	private int id = -1;

	public StreetAdapter(Context mContext, CityCircle.Area area) {
		this.mContext = mContext;
		this.area = area;
		Streets = new ArrayList<String>();
		Streets.add("全部");
		// Example: an area with 3 streets gives 4 rows; an empty or null street list gives 2 rows,
		// the leading entry plus the placeholder.
		if (area.street != null && area.street.size() > 0) {
			for (int i = 0; i < area.street.size(); i++) {
				Streets.add(area.street.get(i).name);
			}
		} else {
			Streets.add("暂没有商圈...");
		}
	}

	@Override
	public int getCount() {

		return Streets.size();
	}

	@Override
	public Object getItem(int position) {

		return Streets.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates and caches the holder only for new rows; recycled rows reuse the holder stored
		// in their tag.
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.list_item_street, null);
			mHolder = new ViewHolder();
			mHolder.mArea = (TextView) convertView.findViewById(R.id.tv_area);
			mHolder.mLayout = (LinearLayout) convertView.findViewById(R.id.ll_street);
			mHolder.mStreetsAll = (TextView)convertView.findViewById(R.id.tv_area_all);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mArea.setText(Streets.get(position));
		// Overwritten on every bind; getSelectedString falls back to this value when no row is selected.
		content = Streets.get(position);
		
		System.out.println("展示出来的街道商圈--"+Streets.get(position));
		// Every row is recoloured on each bind, so a recycled row that was highlighted returns to
		// black on white when it is no longer the selected one.
		if (id == position) {
			mHolder.mArea.setTextColor(Color.parseColor("#ea7895"));
			mHolder.mLayout.setBackgroundColor(Color.parseColor("#EAEAEA"));
			System.out.println("点击的街道商圈为----"+Streets.get(position));
		} else {
			mHolder.mArea.setTextColor(Color.BLACK);
			mHolder.mLayout.setBackgroundColor(Color.WHITE);
		}
		// The listener is set again on every bind, and the broadcast carries no extras, so
		// receivers cannot tell which row was tapped.
		mHolder.mStreetsAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mContext.sendBroadcast((new Intent("com.ellano.app.selectedStreet")));
			}
		});
		return convertView;
	}

	/**
	 * 设置选中项的index
	 */
	public void setSelector(int position) {
		// Only records the index; the highlight appears when the list is redrawn, for example
		// after notifyDataSetChanged.
		isSelected = true;
		this.id = position;
	}
/**
 * 获取选中项的内容
 * @return
 */
	public String getSelectedString() {
		// Example: with 4 rows, setSelector(2) returns the second street; an index of -1 or 4
		// falls back to the text of the last row bound.
		return id >= 0 && id < Streets.size() ? Streets.get(id) : content;
	}
/**
 * 获取选中项的总集合
 * @return
 */
	public ArrayList<String> getSelectedStrrets() {
		// Returns the adapter's own list, so changes made by the caller alter the rows shown.
		return Streets;
	}

	class ViewHolder {
		public TextView mArea;
		public LinearLayout mLayout;
		public TextView mStreetsAll;
	}
}
