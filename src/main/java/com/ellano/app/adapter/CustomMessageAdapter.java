/*
 * Backs a chat list with MessageInfo items held in MsgInfo, which starts empty. getCount and
 * getItem read that list, and getView attaches a ViewHolder with the avatar, reply text and
 * service text views to each row through its tag.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**聊天界面的adapter*/
public class CustomMessageAdapter extends BaseAdapter {

	private Context mContext;
	//聊天集合（包含服务信息）
	private List<MessageInfo> MsgInfo= new ArrayList<MessageInfo>();
	/**
	 * Takes only the context; no list is passed in, so the adapter reports whatever MsgInfo holds,
	 * which is nothing at construction.
	 */
	public CustomMessageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return MsgInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return MsgInfo.get(position);
	}

	/**
	 * The row position doubles as the item id.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		public ImageView mCustomImg; //美容师头像
		public TextView mCustomMsg; //美容师回复的一条消息
		public TextView mServiceMsg;//服务信息
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder mViewHolder = new ViewHolder();
			mViewHolder.mCustomImg = (ImageView)convertView.findViewById(R.id.iv_custom_img);
			mViewHolder.mCustomMsg = (TextView)convertView.findViewById(R.id.tv_custom_msg);
			mViewHolder.mServiceMsg=(TextView)convertView.findViewById(R.id.tv_service_msg);
			convertView.setTag(mViewHolder);
		} else {
			ViewHolder mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		return convertView;
	}

}
