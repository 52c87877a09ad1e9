/*
 * Presents an array of service tags as selectable chips, using the same single-selection styling
 * as ServiceAdapter. The position last passed to setSelector is drawn with white text on
 * shape_confirm_btn, and the others with black text on shape_sort_btn. setDataSetChanged swaps the
 * array and redraws but keeps the stored selection index, so the highlight stays on the same
 * position in the new array.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;

public class ServiceTagAdapter extends BaseAdapter {

	private Context mContext;
	private String[] serviceTags;
	private boolean isSelected=false;
	private ViewHolder mHolder;
	private int id=-1;
	
	public ServiceTagAdapter(Context context,String[] serviceTags){
		mContext=context;
		this.serviceTags=serviceTags;
	}
	
	@Override
	public int getCount() {
		return serviceTags.length;
	}

	@Override
	public Object getItem(int position) {
		return serviceTags[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.list_item_service_tag, null);
			mHolder=new ViewHolder();
			mHolder.mTextView=(TextView) convertView.findViewById(R.id.tv_service_tag);
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder) convertView.getTag();
		}
		
		mHolder.mTextView.setText(serviceTags[position]);
		// Both branches set the color and the background because recycled views keep their last
		// styling. As ARGB ints, -1 is opaque white and 0xff000000 is opaque black.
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
	
	public void setDataSetChanged(String[] serviceTags){
		this.serviceTags=serviceTags;
		notifyDataSetChanged();
	}
}
