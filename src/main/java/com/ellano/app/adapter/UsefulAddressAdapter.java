/*
 * Lists the user's saved service addresses, with an edit button on each row. getView fills a
 * cached holder from the ServiceAddress at the row's position. The button opens
 * NewServiceAddrActivity in edit mode with that address passed as a Serializable extra.
 * notifyDataSetChanged(list) swaps the backing list before redrawing, and getCount reads that same
 * list.
 */
package com.ellano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.activity.NewServiceAddrActivity;
import com.ellano.app.bean.ServiceAddress;

import java.util.ArrayList;

/**
 * 展示常用地址的适配器
 * 
 */

public class UsefulAddressAdapter extends BaseAdapter {
	
	private Context mContext;
	private ArrayList<ServiceAddress> addressList;
	/**
	 * Used to start the edit screen; mContext is used only for inflating layouts and building the
	 * intent.
	 */
	private Activity mActivity;

	public UsefulAddressAdapter(Context mContext, Activity mActivity, ArrayList<ServiceAddress> addresses) {
		this.mContext = mContext;
		this.addressList = addresses;
		this.mActivity = mActivity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Binds rows only when the list has entries; a null list never reaches here because
		// getCount would already fail on it.
		if(addressList != null && addressList.size() != 0){
			ViewHolder viewHolder;
			if(convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(mContext, R.layout.list_item_useful_address, null);
				viewHolder.mName = (TextView) convertView.findViewById(R.id.name_tv);
				viewHolder.mMobile = (TextView) convertView.findViewById(R.id.mobile_tv);
				viewHolder.mCity = (TextView) convertView.findViewById(R.id.addr_city);
				viewHolder.mArea = (TextView) convertView.findViewById(R.id.addr_area);
				viewHolder.mStreet = (TextView) convertView.findViewById(R.id.addr_street);
				viewHolder.mAddressDetail = (TextView) convertView.findViewById(R.id.addr_detail);
				viewHolder.mEditBtn = (Button) convertView.findViewById(R.id.edit_address_btn);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ServiceAddress addr = addressList.get(position);
			// A null entry leaves the row's views as they were from their last bind, including its
			// click listener.
			if(addr != null) {
				viewHolder.mName.setText(addr.consignee);
				viewHolder.mMobile.setText(addr.mobile);
				// Province and city names are joined with no separator. Example: "广东" and "深圳"
				// display as "广东深圳".
				viewHolder.mCity.setText(addr.province_name + addr.city_name);
				viewHolder.mArea.setText(addr.district_name);
				viewHolder.mStreet.setText(addr.street_name);
				viewHolder.mAddressDetail.setText(addr.address);
				viewHolder.mEditBtn.setOnClickListener(new View.OnClickListener() {//编辑
					@Override
					public void onClick(View v) {
						// Reads the list again at click time, so after the list is swapped this
						// picks up the new list's entry at the same position.
						ServiceAddress addr = addressList.get(position);
						Intent intent = new Intent(mContext, NewServiceAddrActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("serviceAddr", addr);
						intent.putExtras(bundle);
						// The "isEdit" flag and the "serviceAddr" bundle key are how the edit
						// screen receives the address to change.
						intent.putExtra("isEdit", true);
						mActivity.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}
	class ViewHolder{
		public TextView mName;
		public TextView mMobile;
		public TextView mCity;
		public TextView mArea;
		public TextView mStreet;
		public TextView mAddressDetail;
		public Button mEditBtn;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	public void notifyDataSetChanged(ArrayList<ServiceAddress> addresses) {
		// Replaces the list by reference and then calls the base notifyDataSetChanged to redraw
		// every row.
		this.addressList=addresses;
		super.notifyDataSetChanged();
	}

}
