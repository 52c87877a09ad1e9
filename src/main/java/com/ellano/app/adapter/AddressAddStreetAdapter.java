package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.List;

/**
 * Names (areas or streets) listed in the popup of the new service address screen, one row each.
 */
public class AddressAddStreetAdapter extends BaseAdapter {

	private Context mContext;
	private List<String> names;

	public AddressAddStreetAdapter(Context context, List<String> names) {
		mContext = context;
		this.names = names;
	}

	/**
	 * Shows the given names in place of the current ones.
	 */
	public void notifyDataSet(List<String> names) {
		this.names = names;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return names == null ? 0 : names.size();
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
		((TextView) convertView.findViewById(R.id.tv_area)).setText(names.get(position));
		return convertView;
	}
}
