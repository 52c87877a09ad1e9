/*
 * Adapter for the city picker list. Each row shows a name from citiesNames and a mark for the
 * single selected row, tracked in the isSelected map keyed by position. Tapping a row marks only
 * that row and writes the chosen city's name, province id, city id, longitude, latitude and an
 * isChanged flag to the given SharedPreferences. It then starts MainActivity, passing type as
 * fragmentType. citiesNames and cities are read at the same index, so they must stay parallel;
 * setDataChange swaps both and rebuilds the selection map.
 */
package com.ellano.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.activity.MainActivity;
import com.ellano.app.bean.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择城市的适配器
 */
@SuppressLint("UseSparseArrays")
public class CitiesListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The same activity is kept twice: as a Context for inflating views and building the Intent,
	 * and as a FragmentActivity for starting MainActivity.
	 */
	private FragmentActivity mActivity;

	private ArrayList<String> citiesNames;
	private ArrayList<City> cities;

	private SharedPreferences preferences;
	
	// 用来控制每一项的选中状况
	private Map<Integer, Boolean> isSelected;
	// 用于记录选中的position  
    public static int mSelectPosition = -1; 
    
    /**
     * Only 0 and 1 add a fragmentType extra to the Intent; any other value starts MainActivity
     * with no extra.
     */
    int type;
	
	@SuppressLint("UseSparseArrays")
	public CitiesListAdapter(FragmentActivity context,
			ArrayList<String> citiesNames, ArrayList<City> cities,
			SharedPreferences preferences, int type) {
		this.mContext = context;
		this.mActivity = context;
		this.citiesNames = citiesNames;
		this.cities = cities;
		this.preferences = preferences;
		this.type = type;
		init();
	}

	// 初始化isSelected的数据  
    private void init() {  
        // 判空  
        if (citiesNames != null && citiesNames.size() != 0) {  
            // 判空  
            if (isSelected != null) {  
                isSelected = null;  
            }  
            isSelected = new HashMap<Integer, Boolean>();  
            // 遍历城市名称列表  
            for (int i = 0; i < citiesNames.size(); i++) {  
                // 添加数据  
                isSelected.put(i, false);  

            }  
        }  
    }
	
	@Override
	public int getCount() {
		// The row count comes from cities, while the row text comes from citiesNames at the same
		// position.
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_item_cities,
					null);
			viewholder = new ViewHolder();
			viewholder.cityName = (TextView) convertView
					.findViewById(R.id.city_tv);
			viewholder.selectedBtn = (Button) convertView.findViewById(R.id.selected);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// The listener is set again on every bind, so a recycled row always acts on its current
		// position rather than the one it was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing every entry before setting one keeps at most one row marked.
				for(Integer p:isSelected.keySet()){
					isSelected.put(p, false);
				}
				isSelected.put(position, true);
				// The save and launch happen once, in this click handler.
				notifyDataSetChanged();
				SharedPreferences.Editor editor = preferences.edit();
				City city = cities.get(position);
				// These keys are what later readers of the preferences find: the city name,
				// province and city ids, longitude, latitude, and isChanged set to true.
				editor.putString("cityName", citiesNames.get(position));
				editor.putString("province_id", city.province_id);
				editor.putString("city_id", city.city_id);
				editor.putString("lon", city.lon);
				editor.putString("lat", city.lat);
				editor.putBoolean("isChanged", true);
				editor.commit();
				Intent intent = new Intent(mContext, MainActivity.class);
				if(type == 0){
					intent.putExtra("fragmentType", 0);
				}else if(type == 1){
					intent.putExtra("fragmentType", 1);
				}
				mActivity.startActivity(intent);
			}
		});
		viewholder.cityName.setText(citiesNames.get(position));
		// Binding only shows or hides the selection mark.
		if(isSelected.get(position)){
			viewholder.selectedBtn.setVisibility(View.VISIBLE);
		}else{
			viewholder.selectedBtn.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		public Button selectedBtn;
		TextView cityName;
	}
	
	/**
     * 记录当前选中的position的值
     *
     * @param position
     */
    public void setSelected(int position) {
        mSelectPosition = position;
    }
    
    /**
     * 更新数据，并刷新
     */
    public void setDataChange(ArrayList<String> citiesNames,
			ArrayList<City> cities) {
		// Calling init here resets every position to unselected, so any earlier choice is dropped
		// when the data changes.
		this.citiesNames = citiesNames;
		this.cities = cities;
		init();
		notifyDataSetChanged();
	}
}
