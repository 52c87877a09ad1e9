package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.ArrayList;

/** 添加服务地址时选择区域、商圈的列表adapter: one name per row */
public class AddressAddStreetAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> names;

	public AddressAddStreetAdapter(Context context, ArrayList<String> names) {
		mContext = context;
		this.names = names;
	}

	/**
	 * Shows the given names from now on and refreshes the list.
	 */
	public void notifyDataSet(ArrayList<String> names) {
		this.names = names;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_item_area, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_area);
		nameView.setText(names.get(position));
		return convertView;
	}
}
