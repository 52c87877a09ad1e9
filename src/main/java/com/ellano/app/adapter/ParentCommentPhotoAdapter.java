package com.ellano.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/** 父评论晒图的adapter: one square photo per URL for the comment's photo grid */
public class ParentCommentPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> photoUrls;

    public ParentCommentPhotoAdapter(Context context, ArrayList<String> photoUrls) {
        mContext = context;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return photoUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView photoView;
        if (convertView == null) {
            photoView = new SimpleDraweeView(mContext);
            photoView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            photoView.setAspectRatio(1.0f);
        } else {
            photoView = (SimpleDraweeView) convertView;
        }
        photoView.setImageURI(Uri.parse(photoUrls.get(position)));
        return photoView;
    }
}
