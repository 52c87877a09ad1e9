/*
 * Shows promotional messages as rows with a date, title, summary text and image, taken from a list
 * of Message beans. getView builds a ViewHolder the first time it inflates
 * list_item_promotion_msg, and then always reads the holder back from the view's tag, so new and
 * recycled rows take the same binding path. Empty text fields are set to "" and a missing image
 * falls back to the default_promotion drawable, so a reused row never shows another message's
 * data. DataChange swaps the list and redraws.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.MessageContent.Result.Message;

import java.util.ArrayList;

public class PromotionMsgAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Message> messages=new ArrayList<Message>();
	
	public PromotionMsgAdapter(Context context,ArrayList<Message> messages){
		mContext=context;
		this.messages=messages;
		System.out.println("message size"+messages.size());
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null ){
			ViewHolder mHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.list_item_promotion_msg,
					null);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
			mHolder.mMsgInfo = (TextView) convertView.findViewById(R.id.tv_msg_info);
			mHolder.mMsgDetail=(TextView) convertView.findViewById(R.id.tv_msg_detail);
			mHolder.mImg=(SimpleDraweeView) convertView.findViewById(R.id.promotion_img);
						
			convertView.setTag(mHolder);
		}
		ViewHolder mHolder = (ViewHolder) convertView.getTag();
		//时间
		String lastTime = messages.get(position).update_at;
		// Only the text before the first space is kept, so a date-and-time value shows just its
		// first part. Null or blank values are passed to setText unchanged.
		if(!(lastTime==null ) &&  !TextUtils.isEmpty(lastTime) && !lastTime.trim().equals("")){
			String [] ltime = lastTime.split(" ");
			lastTime = ltime[0];
		}
		mHolder.mTime.setText(lastTime);
		//标题/消息具体
		String title=messages.get(position).title;
		if(!(title==null ) && !TextUtils.isEmpty(title) && !(title.trim()==null)){
			mHolder.mMsgInfo.setText(title);
		}else{
			mHolder.mMsgInfo.setText("");
		}
		//简介 
		String content=messages.get(position).content;
		if(!(content==null) && !TextUtils.isEmpty(content) && !(content.trim()==null)){
			mHolder.mMsgDetail.setText(content);
		}else{
			mHolder.mMsgDetail.setText("");
		}
		//图片url
		String Imageurl=messages.get(position).message_ext.image;
		if(!(Imageurl==null) && !TextUtils.isEmpty(Imageurl) && !(Imageurl.trim()==null)){
			Uri uri=Uri.parse(Imageurl);
			mHolder.mImg.setImageURI(uri);
		}else{
			mHolder.mImg.setImageResource(R.drawable.default_promotion);
		}
		return convertView;
	}
	/**
	 * 刷新适配器
	 * @param messages
	 */
	public void DataChange(ArrayList<Message> messages){
		this.messages=messages;
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
        public TextView mTime;	//时间
        public TextView mMsgInfo; 	//保存消息摘要
        public TextView mMsgDetail; //详情
        public SimpleDraweeView mImg;	//图片显示
	}
}
