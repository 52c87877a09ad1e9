/*
 * Lists city names, reusing row views through a tag-held CityHolder so a recycled row only has its
 * text reset. Row count and text come from names alone. cities and the selection index are kept in
 * fields, and setCities swaps the list and asks the view to redraw, which rebuilds rows from
 * names.
 */
package com.ellano.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.citylist.City;

import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public class HotCityAdapter extends BaseAdapter {

	private Context context;
	int selected; // 选中
	private ArrayList<City> cities;

	/**
	 * Marker for no selection. It is public, static and not final, so any code can reassign it.
	 */
	public static int NO_SELECTION = -1;

	private ArrayList<String> names;

	@SuppressLint("UseSparseArrays")
	public HotCityAdapter(FragmentActivity context, ArrayList<String> names, ArrayList<City> cities, SharedPreferences pref, int selected_state) {
		this.context = context;
		this.cities = cities;
		this.names = names;
		this.selected = selected_state;

	}

	public void setCities(ArrayList<City> cities) {
		this.cities = cities;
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
		CityHolder holder;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder stored as the tag that later calls read back.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cities_hot_list_item, null);
			holder = new CityHolder();
			holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}

			holder.cityName.setText(names.get(position));

		return convertView;
	}

	public class CityHolder {
		TextView cityName;
	}

}
