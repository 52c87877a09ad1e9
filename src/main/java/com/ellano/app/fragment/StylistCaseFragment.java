/*
 * Shows a stylist's work images in a swipeable pager. onCreateView reads the image URLs from the
 * fragment arguments, copies them into picUrls and attaches GalleryAdapter, which inflates one
 * page per URL and loads its image through xUtils. The fragment and adapter share the same picUrls
 * list, so filling it after building the adapter is enough. onResume re-notifies the adapter with
 * that list.
 */
package com.ellano.app.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.bean.StylistDetailInfo;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import pl.droidsonroids.gif.GifImageView;

public class StylistCaseFragment extends BaseFragment {
    private ViewPager mViewPager;
    private TextView mNoDataMsg;
    StylistDetailInfo stylistInfo;
    GalleryAdapter adapter;
    private ArrayList<String> picUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stylist_case, container, false);
        picUrls = new ArrayList<String>();
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mNoDataMsg = (TextView) view.findViewById(R.id.no_data_msg);
        adapter = new GalleryAdapter(picUrls, getActivity());
        // getArguments() must be non-null here. When the list itself is missing, neither view's
        // visibility changes and no adapter is attached.
        ArrayList<String> cases = getArguments().getStringArrayList("stylist_work_case");
        if (cases != null) {
            for (int i=0;i<cases.size();i++) {
                System.out.println("作品：："+i+"------"+cases.get(i));
            }
            if (cases.size() == 0) {
                mViewPager.setVisibility(View.GONE);
                mNoDataMsg.setVisibility(View.VISIBLE);
            } else {
                mViewPager.setVisibility(View.VISIBLE);
                mNoDataMsg.setVisibility(View.GONE);
                // The adapter holds this same list instance, so adding the URLs here is what gives
                // it its pages.
                picUrls.addAll(cases);
                mViewPager.setAdapter(adapter);
            }
        }
        return view;
    }

    class GalleryAdapter extends PagerAdapter {
        private ArrayList<String> images;
        private FragmentActivity activity;

        public GalleryAdapter(ArrayList<String> images, FragmentActivity activity) {
            this.images = images;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View viewLayout = null;
            if (images != null) {
                viewLayout = View.inflate(activity, R.layout.stylist_cases_item, null);
                ImageView imageView = (ImageView) viewLayout.findViewById(R.id.image);
                GifImageView view = (GifImageView) viewLayout.findViewById(R.id.loading_icon);
                System.out.println("作品地址：："+images.get(position));
                ImageOptions options = new ImageOptions.Builder()
                        .setUseMemCache(true)
                        .build();
                x.image().bind(imageView, images.get(position), options);
                ((ViewPager) container).addView(viewLayout, 0);
            }
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches only the exact view instantiateItem returned for it.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no pager state, so restoreState has nothing to read back.
            return null;
        }

		/**
		 * Replaces the backing list before notifying. The outer fragment can call it even though
		 * it is private, because it belongs to a nested class.
		 */
		private void notifyDataSetChanged(ArrayList<String> imageUrls) {
            this.images = imageUrls;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the same picUrls instance the adapter already holds, so this only asks the pager
        // to refresh.
        adapter.notifyDataSetChanged(picUrls);
    }
}
