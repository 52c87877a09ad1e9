/*
 * Lists hot search entries by name, one TextView per row. The row is inflated from
 * list_item_search_product and reused through a ViewHolder stored in the view's tag. The adapter
 * holds the caller's list reference. DataChanged replaces it and calls notifyDataSetChanged, so
 * the list asks getCount and getView again.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.SearchProductResult.Result.Data.HotResult;

import java.util.ArrayList;

public class SearchHotProductAdapter extends BaseAdapter {

	private ArrayList<HotResult> hot_searchs;
	private Context mContext;
	
	public SearchHotProductAdapter(Context context,ArrayList<HotResult> hs){
		mContext=context;
		hot_searchs=hs;
	}
	
	@Override
	public int getCount() {
		return hot_searchs.size();
	}

	@Override
	public Object getItem(int position) {
		return hot_searchs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if(convertView==null){
			vHolder=new ViewHolder();
			convertView=View.inflate(mContext, R.layout.list_item_search_product, null);
			vHolder.mProductName=(TextView) convertView.findViewById(R.id.tv_product_name);
			convertView.setTag(vHolder);
		}else{
			vHolder=(ViewHolder) convertView.getTag();
		}
		// The text is reset on every call, so recycled rows always show the entry at the current
		// position.
		vHolder.mProductName.setText(hot_searchs.get(position).name);
		return convertView;
	}

	public void DataChanged(ArrayList<HotResult> hot_searchs){
		this.hot_searchs=hot_searchs;
		this.notifyDataSetChanged();
	}
	static class ViewHolder{
		public TextView mProductName;
	}
}
