/*
 * Shows a list of text options, each with an icon and underline that appear only while that
 * option's flag in isSelected is true. The flag array is sized to the list in the constructor and
 * changed through setSelector, setFalse and setTrue; only setSelector also triggers a redraw.
 * getIsSelected exposes the array so callers can read which options are on.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.ArrayList;

public class ListSortAdapter extends BaseAdapter {
	private ArrayList<String> contents;
	private Context mContext;
	private RelativeLayout mLayout;

	public ListSortAdapter(ArrayList<String> content, Context context) {
		contents = content;
		mContext = context;
		// One flag per option, all false, so nothing is marked at first. The list must not grow
		// later, since getView indexes this array by position.
		isSelected = new boolean[content.size()];
		for (int i = 0; i < content.size(); i++) {
			isSelected[i] = false;
		}
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public Object getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView mTextView;
		public ImageView mImageView;
		public View mLine;
	}

	private ViewHolder mHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup view) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_sort_adapter,
					null);
			mHolder = new ViewHolder();
			mHolder.mTextView = (TextView) convertView
					.findViewById(R.id.tv_list_sort);
			mHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.iv_list_sort);
			mHolder.mLine = (View) convertView
					.findViewById(R.id.view_line);
			mLayout = (RelativeLayout) convertView
					.findViewById(R.id.root_list_sort);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mTextView.setText(contents.get(position));
		// Icon and line are set in both branches so a recycled row drops the marks of the option
		// it showed before.
		if (isSelected[position]) {
			
			mHolder.mImageView.setVisibility(View.VISIBLE);
			mHolder.mLine.setVisibility(View.VISIBLE);
			System.out.println("选中.....");
		} else {
			mHolder.mImageView.setVisibility(View.GONE);
			mHolder.mLine.setVisibility(View.GONE);
		}
		return convertView;
	}

	private int id = -1;
	private boolean[] isSelected;

	/**
	 * Only ever turns a flag on, never off, then redraws; clearing a mark needs setFalse plus a
	 * separate refresh.
	 */
	public void setSelector(int position) {
		if (isSelected[position] == false)
			isSelected[position] = true;
		notifyDataSetChanged();
	}

	/**
	 * setFalse and setTrue change a flag without redrawing, so the caller must call
	 * notifyDataSetChanged afterwards for the change to show.
	 */
	public void setFalse(int i) {
		isSelected[i] = false;
	}
	public void setTrue(int i) {
		isSelected[i] = true;
	}

	/**
	 * Returns the array itself, not a copy, so writes by the caller change what getView shows
	 * after the next refresh.
	 */
	public boolean[] getIsSelected() {
		return isSelected;
	}
}
