/*
 * Pages through a designer's case images, one page per image, each showing the image and its
 * description. The images list sets the page count, and the descriptions list is read at the same
 * position, so it needs at least as many entries. Each page is inflated in instantiateItem, added
 * to the pager container, and returned as its own key. isViewFromObject and destroyItem then match
 * and remove it by identity.
 */
package com.ellano.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 设计师的案例图片Viewpager的适配器
 */

public class StylistCaseAdapter extends PagerAdapter {

	private Context mContext;
	private ArrayList<String> cases_images = new ArrayList<>();
	private ArrayList<String> cases_descs = new ArrayList<>();

	public StylistCaseAdapter(ArrayList<String> mImags,
			ArrayList<String> descs, Context mContext) {
		// Replaces the empty initial lists with the caller's lists, which are held by reference.
		this.cases_images = mImags;
		this.cases_descs = descs;
		this.mContext = mContext;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

		View view = View.inflate(mContext, R.layout.list_item_stylist_cases,
				null);
		ImageView mView = (ImageView) view
				.findViewById(R.id.stylist_image_cases);
		TextView mDesc = (TextView) view.findViewById(R.id.tv_desc);
		mDesc.setText("案例描述:   " + cases_descs.get(position));
		ImageOptions options = new ImageOptions.Builder().setUseMemCache(true)
				.build();
		String images = cases_images.get(position);
		System.out.println("cases图片---" + images);
		// Loads the image asynchronously through xUtils with its memory cache enabled.
		x.image().bind(mView, images, options);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Valid because instantiateItem returns the inflated page view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return cases_images.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

}
