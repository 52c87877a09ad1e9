/*
 * Feeds image URLs into a ViewPager and loads each page's image with xUtils. The page index maps
 * onto the list by modulo, so more than one image pages as an endless loop. The four-argument
 * constructor marks the pager as an advertising pager. On that pager, when links exist, a tap
 * opens AdDetailActivity with the link and title at the same index. instantiateItem adds each page
 * to the container and destroyItem removes it, and the returned view itself is the page key that
 * isViewFromObject checks.
 */
package com.ellano.app.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellano.app.R;
import com.ellano.app.activity.AdDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 
 * viewpager滚动请求，适配图片到viewpager
 *
 */
public class ViewPagerAdapter extends PagerAdapter{
	private List<String> images;
	private LayoutInflater inflater;
	/**
	 * Indexed with the same modulo as images, so this list and adTitles must be at least as long
	 * as the image list.
	 */
	private ArrayList<String> adLinks;
	private ArrayList<String> adTitles;
	private boolean isAdPager = false;
	private FragmentActivity activity;

	public ViewPagerAdapter(ArrayList<String> images,ArrayList<String> adLinks,ArrayList<String> adTitles, FragmentActivity activity) {
		this.images = images;
		this.inflater = activity.getLayoutInflater();
		this.adLinks = adLinks;
		this.adTitles = adTitles;
		this.activity = activity;
		isAdPager = true;
	}

	public ViewPagerAdapter(List<String> images,FragmentActivity activity) {
		this.images = images;
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// More than one image reports Integer.MAX_VALUE pages so paging seems endless; one image
		// gives a single page. An empty list reports no pages.
		return images.size() > 1 ? Integer.MAX_VALUE : images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View viewLayout = inflater.inflate(R.layout.viewpager_item, container,
				false);
		// getCount returns 0 for an empty list, so the ViewPager does not request pages with size
		// 0 and the modulo stays defined.
		final int size = images.size();
		ImageView imageView = (ImageView) viewLayout.findViewById(R.id.image);
		ImageOptions options = new ImageOptions.Builder()
				.setUseMemCache(true)
				.build();
		// For example, with 3 images page 7 shows images.get(7 % 3), the second image, and page 9
		// wraps back to the first.
		x.image().bind(imageView, images.get(position % size),options);
		System.out.println("position------"+position+"------------"+images.get(position % size));
		//广告viewpager，绑定点击事件
		if(isAdPager&&adLinks.size()>0){
			((ViewPager) container).addView(viewLayout, 0);
			viewLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,AdDetailActivity.class);
					intent.putExtra("adLink", adLinks.get(position%size));
					intent.putExtra("adTitle", adTitles.get(position%size));
					activity.startActivity(intent);
				}
			});
		}else{
			//主页面轮播图，无点击事件
			((ViewPager) container).addView(viewLayout, 0);
		}
		return viewLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Returning null saves no pager state, which matches the empty restoreState.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
