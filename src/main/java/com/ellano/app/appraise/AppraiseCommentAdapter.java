/*
 * Lists an order's existing comments. Each row shows the comment text, its date and a three-column
 * grid of the comment's images, and tapping an image opens it in the full-screen viewer.
 */
package com.ellano.app.appraise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.bean.Comment;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;

import java.util.Arrays;
import java.util.List;

public class AppraiseCommentAdapter extends BaseQuickAdapter {
    /**
     * Reassigned on each bind, so it only refers to the grid of the most recently bound comment.
     */
    private AppraiseCommentPhotoAdapter photoAdapter;
    public AppraiseCommentAdapter(List<Comment> data) {
        super(R.layout.item_appraise_comment, data);
    }

    protected void bindComment(BaseViewHolder helper, Comment comment) {
         // A null comment leaves the row as its previous binding left it.
         if(comment!=null){
             // Empty text or date clears whatever a recycled view last showed.
             if(!TextUtils.isEmpty(comment.getComment())){
                 helper.setText(R.id.contentTV,comment.getComment());
             } else {
                 helper.setText(R.id.contentTV,"");
             }
             RecyclerView photoRecyclerView= helper.getView(R.id.recyclerView);
             GridLayoutManager layoutManager = new GridLayoutManager(photoRecyclerView.getContext(), 3);
             photoRecyclerView.setLayoutManager(layoutManager);
             String images = comment.getImages();

             if(!TextUtils.isEmpty(images)){
                 // The image string is split on commas into one cell per entry; e.g. "a.jpg,b.jpg"
                 // gives two cells.
                 String[] split=images.split(",");
                 photoAdapter = new AppraiseCommentPhotoAdapter(Arrays.asList(split));
                 photoRecyclerView.setAdapter(photoAdapter);
                 photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                     @Override
                     public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                         Bundle bundle = BigPhotoUtils.createArguments(view, (String) adapter.getData().get(position));
                         Context context = view.getContext();
                         Intent intent = new Intent(context, BigPhotoActivity.class);
                         intent.putExtras(bundle);
                         context.startActivity(intent);
                         ((Activity) context).overridePendingTransition(0, 0);
                     }
                 });
             } else {
                 // Removing the adapter keeps a recycled row from showing the previous comment's
                 // images.
                 photoRecyclerView.setAdapter(null);
             }
          if(!TextUtils.isEmpty(comment.getCreated_at())){
              helper.setText(R.id.commentDateTV,comment.getCreated_at());
          } else {
              helper.setText(R.id.commentDateTV,"");
          }
         }
    }

    /**
     * 数据绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Rows must be Comment objects; any other item fails the cast.
        Comment comment = (Comment) item;
        bindComment(helper, comment);
    }


}
