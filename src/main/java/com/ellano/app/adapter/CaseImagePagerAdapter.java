/*
 * Shows a swipeable series of case pages, each an inflated layout holding a network image and a
 * labelled description. The pager asks instantiateItem for a page, which builds the view, adds it
 * to the container and returns that same view as the page key. isViewFromObject matches by
 * identity and destroyItem removes the view, so these three must stay consistent.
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

import org.xutils.x;
import org.xutils.image.ImageOptions;

public class CaseImagePagerAdapter extends PagerAdapter {
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> descriptions = new ArrayList<>();
    private Context context;

    public CaseImagePagerAdapter(ArrayList<String> images, ArrayList<String> descriptions, Context ctx) {
        this.images = images;
        this.descriptions = descriptions;
        this.context = ctx;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Page count follows images alone, so descriptions needs at least as many entries or
        // get(position) throws past its end.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.list_item_stylist_cases, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.stylist_image_cases);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_desc.setText("案例描述:   " + descriptions.get(position));
        // 加载网络图片
        ImageOptions options = new ImageOptions.Builder().setUseMemCache(true).build();
        String image = images.get(position);
        System.out.println("cases图片---" + image);
        // xUtils binds the image into imageView with its memory cache turned on by the options
        // built above.
        x.image().bind(imageView, image, options);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
