/*
 * Feeds the alphabetical city list. Each row shows the city name, a header letter on the first
 * city of each sort letter, and a marker on the selected row. A tap marks only that position, sets
 * mPendingSelection and redraws the list. The next bind of the selected row then saves the city,
 * broadcasts "update_city" and starts MainActivity. Headers assume the list is already sorted by
 * sort letter.
 */
package com.ellano.app.citylist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class CitiesListAdapter extends BaseAdapter {
	/**
	 * Maps position to selected state; init puts false for every index, and a tap sets one entry
	 * to true.
	 */
	private Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Static, so the value is shared by all instances; setSelected writes it.
	 */
	public static int mSelectPosition = -1;
	private boolean mPendingSelection = false;
	private FragmentActivity mActivity;
	private Context mContext;
	private ArrayList<City> cities;
	private SharedPreferences preferences;
	/**
	 * When 0, the MainActivity intent carries fragmentType 0.
	 */
	int type;

	@SuppressLint("UseSparseArrays")
	public CitiesListAdapter(FragmentActivity context, ArrayList<City> cities, SharedPreferences preferences, int type) {
		this.mContext = context;
		this.mActivity = context;
		this.cities = cities;
		this.preferences = preferences;
		this.type = type;
		init();
	}

	@SuppressLint("UseSparseArrays")
	private void init() {
		// For a null or empty list, the map stays the empty map from the field initializer, so no
		// row shows as selected.
		if (cities != null && cities.size() != 0) {
			if (isSelected != null) {
				isSelected = null;
			}
			isSelected = new HashMap<Integer, Boolean>();
			for (int i = 0; i < cities.size(); i++) {
				isSelected.put(i, false);
			}
		}
	}

	private void setView(View convertView, ViewHolder holder, final int position) {
		City city = cities.get(position);
		holder.cityName.setText(city.city_name);

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			holder.mLetter.setVisibility(View.VISIBLE);
			holder.mLetter.setText(city.getSortLetters());
		} else {
			holder.mLetter.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind, so a recycled view reports its current
		// position.
		convertView.setOnClickListener(new ItemViewOnClickListener(position));
		// The first bind of a selected row after a click has side effects. It saves the city,
		// broadcasts "update_city" and starts MainActivity, once per click.
		if (Boolean.TRUE.equals(isSelected.get(position))) {
			holder.selectedBtn.setVisibility(View.VISIBLE);
			if (mPendingSelection) {
				mPendingSelection = false;
				SharedPreferences.Editor editor = preferences.edit();
				Gson gson = new Gson();
				editor.putString("selectedCity", gson.toJson(city));
				editor.commit();
				// 发广播，通知首页更新城市
				LocalBroadcastManager.getInstance(convertView.getContext()).sendBroadcast(new Intent("update_city"));
				Intent intent2 = new Intent(mContext, MainActivity.class);
				if (type == 0) {
					intent2.putExtra("fragmentType", 0);
				}
				mActivity.startActivity(intent2);
			}
		} else {
			holder.selectedBtn.setVisibility(View.GONE);
		}
	}

	public class ViewHolder {
		TextView mLetter;
		TextView cityName;
		public ImageButton selectedBtn;
		RelativeLayout mItemLayout;
	}

	@Override
	public int getCount() {
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		for (int i = 0; i < cities.size(); i++) {
			String sortStr = cities.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		// Returns the raw first char as an int: "B" gives 66 and "#" gives 35.
		return cities.get(position).getSortLetters().charAt(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.cities_list_item, null);
			holder = new ViewHolder();
			holder.mLetter = (TextView) convertView.findViewById(R.id.letter);
			holder.cityName = (TextView) convertView.findViewById(R.id.title_tv);
			holder.selectedBtn = (ImageButton) convertView.findViewById(R.id.selected);
			holder.mItemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 给Item设置数据值
		if (cities.size() != 0) {
			setView(convertView, holder, position);
		}
		return convertView;
	}

	/**
	 * Replaces the list without calling init, so isSelected keeps its old keys; positions missing
	 * from it read as not selected.
	 */
	public void setDataChange(ArrayList<City> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public void setSelected(int position) {
		mSelectPosition = position;
	}

	public class ItemViewOnClickListener implements View.OnClickListener {
		int position;

		public ItemViewOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Resets every existing key to false instead of replacing the map, then marks only
			// this position.
			Iterator<Integer> iterator = isSelected.keySet().iterator();
			while (iterator.hasNext()) {
				isSelected.put(iterator.next(), false);
			}
			isSelected.put(this.position, true);
			mPendingSelection = true;
			CitiesListAdapter.this.notifyDataSetChanged();
		}
	}
}
