/*
 * Binds product-comment rows. Each row shows a masked or plain nickname, avatar, time, the comment
 * text with its divider, a three-column grid of comment photos, an optional follow-up comment
 * block and a star score. convert casts each item to ProductComment and calls renderComment, which
 * hands the stars to setStars. Every bind builds a new CommentPhotoAdapter for the nested grid
 * from the comma-separated image list.
 */
package com.ellano.app.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.ProductComment;
import com.ellano.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProductDetailCommentAdapter extends BaseQuickAdapter {

    /**
     * Hides all five stars first so a reused row never keeps stars from an earlier item, then
     * shows as many as the score. A score outside 1 to 5 leaves every star hidden.
     */
    private void setStars(int score, BaseViewHolder helper) {
        ImageView star1 = helper.getView(R.id.star1);
        ImageView star2 = helper.getView(R.id.star2);
        ImageView star3 = helper.getView(R.id.star3);
        ImageView star4 = helper.getView(R.id.star4);
        ImageView star5 = helper.getView(R.id.star5);
        star1.setVisibility(View.GONE);
        star2.setVisibility(View.GONE);
        star3.setVisibility(View.GONE);
        star4.setVisibility(View.GONE);
        star5.setVisibility(View.GONE);
        switch (score){
            case 1:
                star1.setVisibility(View.VISIBLE);
                break;
            case 2:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                break;
            case 3:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                break;
            case 4:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                star4.setVisibility(View.VISIBLE);
                break;
            case 5:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                star4.setVisibility(View.VISIBLE);
                star5.setVisibility(View.VISIBLE);
                break;
        }

    }

    protected void renderComment(BaseViewHolder helper, ProductComment item) {
        String user_name;
        user_name = item.getUser_name();
        // An 11-character name keeps its first and last three characters around three asterisks,
        // so abcdefghijk becomes abc***ijk. Names of any other length are shown unchanged.
        if (user_name.length()==11){
            helper.setText(R.id.user_nick, user_name.substring(0,3)+"***"+user_name.substring(user_name.length()-3,user_name.length()));
        }else{
            helper.setText(R.id.user_nick, user_name);
        }
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.user_img),item.getAvatar());
        helper.setText(R.id.comment_time, item.getCreated_at());

        // Empty or null comment text hides both the text and its divider. The other branch sets
        // them visible again because rows are reused.
        if (TextUtils.isEmpty(item.getComment())){
            helper.getView(R.id.comment_contents).setVisibility(View.GONE);
            helper.getView(R.id.divider_view).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.comment_contents).setVisibility(View.VISIBLE);
            helper.getView(R.id.divider_view).setVisibility(View.VISIBLE);
            helper.setText(R.id.comment_contents, item.getComment());
        }


        String images = item.getImages();
        List<String> commentPhotoList = new ArrayList<>();

        RecyclerView recyclerView = helper.getView(R.id.comment_photo);
        // A new three-column layout manager is set on every bind, before the empty check, so it is
        // in place whichever branch runs.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        if (!TextUtils.isEmpty(images)) {
            recyclerView.setVisibility(View.VISIBLE);
            // Each comma-separated piece becomes one photo. String.split keeps empty pieces
            // between commas but drops trailing empty ones.
            String[] split = images.split(",");
            for (int i = 0; i < split.length; i++) {
                commentPhotoList.add(split[i]);
            }
            CommentPhotoAdapter commentPhotoAdapter = new CommentPhotoAdapter(commentPhotoList);
            recyclerView.setAdapter(commentPhotoAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        RelativeLayout redemption_reason2 = helper.getView(R.id.child_comm_layout);
        //追加评论
        if (item.getZhuijia() != null) {
            ProductComment children = item.getZhuijia();
            redemption_reason2.setVisibility(View.VISIBLE);
            helper.setText(R.id.child_comments_content, children.getComment() + "");
            helper.setText(R.id.child_comments_time, children.getCreated_at() + "");
            setStars(item.getScore(), helper);
        } else {
            redemption_reason2.setVisibility(View.GONE);

            setStars(item.getScore(), helper);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Raw-typed adapter, so each item is cast to ProductComment here.
        renderComment(helper, (ProductComment) item);
    }

    protected ProductDetailCommentAdapter() {
        // Passes 0 as the layout id to the base constructor.
        super(0);
    }

}
