/*
 * Presents service options as selectable text chips, one string per row. getView binds the text
 * and styles it: the row whose position equals the one passed to setSelector gets white text on
 * shape_confirm_btn, and every other row gets black text on shape_sort_btn. setSelector only
 * stores the selection. The caller must refresh the list, for example through
 * notifyDataSetChanged, before the new styling appears.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.ArrayList;

public class ServiceAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> services;
	/**
	 * isSelected stays false until the first setSelector call, so no row is highlighted before
	 * then. Once set, it is not cleared anywhere in this class.
	 */
	private boolean isSelected=false;
	private ViewHolder mHolder;
	private int id=-1;
	
	public ServiceAdapter(Context context,ArrayList<String> services){
		mContext=context;
		this.services=services;
	}
	
	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.list_item_service_object, null);
			mHolder=new ViewHolder();
			mHolder.mTextView=(TextView) convertView.findViewById(R.id.tv_service_object);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder) convertView.getTag();
		}
		mHolder.mTextView.setText(services.get(position));
		if(isSelected && id==position){
			mHolder.mTextView.setTextColor(-1);
			mHolder.mTextView.setBackgroundResource(R.drawable.shape_confirm_btn);
			System.out.println("服务对象被点击.....");
		}else{
			mHolder.mTextView.setTextColor(0xff000000);
			mHolder.mTextView.setBackgroundResource(R.drawable.shape_sort_btn);
			System.out.println("服务对象没有点击....");
		}
		return convertView;
	}

	class ViewHolder{
		public	ImageView mImageView;
		public TextView mTextView;
	}
	
	public void setSelector(int position){
		isSelected=true;
		id=position;
	}
}
