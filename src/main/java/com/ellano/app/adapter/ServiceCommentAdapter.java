/*
 * Binds service-comment rows. Each row shows the nickname, time, trimmed text, avatar, star score,
 * a three-column photo grid, an optional follow-up comment and an optional merchant reply. convert
 * casts each item to Comment and calls renderComment, which hands the follow-up to
 * renderSuperaddition. Tapping a photo in either grid builds arguments with BigPhotoUtils from the
 * tapped view and that photo's URL. openBigPhoto then starts BigPhotoActivity with those extras.
 * The photoAdapter field is replaced whenever a follow-up with images binds, so it holds only the
 * most recent one.
 */
package com.ellano.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.MerchantReply;
import com.ellano.app.bean.SuperadditionComment;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class ServiceCommentAdapter extends BaseQuickAdapter {

    /**
     * Prefix placed before follow-up text. Its length bounds the grey span, so only the label is
     * recolored.
     */
    private String appendLabel = "【追加评论】";//【追加评论】
    /**
     * Replaced on each bind of a follow-up with images. The click listener uses the adapter it is
     * handed, not this field.
     */
    private CommentPhotoAdapter photoAdapter;

    public ServiceCommentAdapter(List data) {
        super(R.layout.item_service_comment, data);
    }

    /**
     * The context must be an Activity, because it is cast to one after startActivity to change the
     * transition.
     */
    private void openBigPhoto(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);//禁用进入和退出动画
    }

    /**
     * A null follow-up hides both its text and its grid. Otherwise each part is shown only when it
     * has content, and each branch sets visibility explicitly because rows are reused.
     */
    private void renderSuperaddition(BaseViewHolder helper, SuperadditionComment zhuijia) {
        TextView commentTV = helper.getView(R.id.commentTV);
        RecyclerView recyclerView = helper.getView(R.id.childCommentPhotoRV);
        if (zhuijia != null) {
            if (!TextUtils.isEmpty(zhuijia.getComment())) {
                commentTV.setVisibility(View.VISIBLE);
                // A follow-up of Good becomes the label followed by Good, with the span running
                // from 0 to the label's length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge out of the span.
                SpannableString spannableString = new SpannableString(appendLabel + zhuijia.getComment());
                //前景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                //设置样式
                spannableString.setSpan(foregroundColorSpan, 0, appendLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentTV.setText(spannableString);
            } else {
                commentTV.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(zhuijia.getImages())) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);

                // The regex \\, matches a literal comma, so this splits the same way as a plain
                // comma.
                String[] commentPhotos = zhuijia.getImages().split("\\,");
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
                photoAdapter = new CommentPhotoAdapter(Arrays.asList(commentPhotos));
                recyclerView.setAdapter(photoAdapter);
                //追加评论的大图
                photoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The listener receives the grid's own adapter, so the URL is that list's
                        // entry at the tapped position.
                        Bundle arguments = BigPhotoUtils.createArguments(view, (String) ((CommentPhotoAdapter) adapter).getData().get(position));
                        openBigPhoto(view.getContext(), arguments);
                    }
                });
            }
        } else {
            commentTV.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    protected void renderComment(BaseViewHolder helper, Comment comment) {
        helper.setText(R.id.user_nick, comment.getUser_name());
        helper.setText(R.id.comment_time, comment.getCreated_at());
        // A null comment shows empty text; otherwise the text is shown with leading and trailing
        // whitespace trimmed.
        if (comment.getComment() != null) {
            helper.setText(R.id.comment_contents, comment.getComment().trim());
        } else {
            helper.setText(R.id.comment_contents, "");
        }

        SimpleDraweeView draweeView = helper.getView(R.id.user_img);
        // The avatar is requested at 30 dp, converted to pixels, for both sides.
        int px = DisplayUtils.dpToPx(draweeView.getContext(), 30);
        ImageLoader.loadSizedImage(draweeView, comment.getAvatar(), px, px);
        // Scores 1 to 4 show that many stars, and any other value, including 0 or anything above
        // 5, shows all five. Unused stars are INVISIBLE rather than GONE, so they keep their space
        // in the row.
        if (comment.getScore() == 1) {
            helper.getView(R.id.star1).setVisibility(View.VISIBLE);
            helper.getView(R.id.star2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.star3).setVisibility(View.INVISIBLE);
            helper.getView(R.id.star4).setVisibility(View.INVISIBLE);
            helper.getView(R.id.star5).setVisibility(View.INVISIBLE);
        } else if (comment.getScore() == 2) {
            helper.getView(R.id.star1).setVisibility(View.VISIBLE);
            helper.getView(R.id.star2).setVisibility(View.VISIBLE);
            helper.getView(R.id.star3).setVisibility(View.INVISIBLE);
            helper.getView(R.id.star4).setVisibility(View.INVISIBLE);
            helper.getView(R.id.star5).setVisibility(View.INVISIBLE);
        } else if (comment.getScore() == 3) {
            helper.getView(R.id.star1).setVisibility(View.VISIBLE);
            helper.getView(R.id.star2).setVisibility(View.VISIBLE);
            helper.getView(R.id.star3).setVisibility(View.VISIBLE);
            helper.getView(R.id.star4).setVisibility(View.INVISIBLE);
            helper.getView(R.id.star5).setVisibility(View.INVISIBLE);
        } else if (comment.getScore() == 4) {
            helper.getView(R.id.star1).setVisibility(View.VISIBLE);
            helper.getView(R.id.star2).setVisibility(View.VISIBLE);
            helper.getView(R.id.star3).setVisibility(View.VISIBLE);
            helper.getView(R.id.star4).setVisibility(View.VISIBLE);
            helper.getView(R.id.star5).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.star1).setVisibility(View.VISIBLE);
            helper.getView(R.id.star2).setVisibility(View.VISIBLE);
            helper.getView(R.id.star3).setVisibility(View.VISIBLE);
            helper.getView(R.id.star4).setVisibility(View.VISIBLE);
            helper.getView(R.id.star5).setVisibility(View.VISIBLE);
        }

        //评论图片
        RecyclerView photoRecyclerView = helper.getView(R.id.commentPhotoRV);
        if (TextUtils.isEmpty(comment.getImages())) {
            photoRecyclerView.setVisibility(View.GONE);
        } else {
            // Same comma split as the follow-up photos, giving one grid cell per URL.
            String[] commentPhotos = comment.getImages().split("\\,");
            photoRecyclerView.setVisibility(View.VISIBLE);
            photoRecyclerView.setLayoutManager(new GridLayoutManager(photoRecyclerView.getContext(), 3));
            CommentPhotoAdapter adapter = new CommentPhotoAdapter(Arrays.asList(commentPhotos));
            // A new photo adapter is built on each bind, so the grid always lists this comment's
            // photos and not a reused row's.
            photoRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle arguments = BigPhotoUtils.createArguments(view, (String) ((CommentPhotoAdapter) adapter).getData().get(position));
                    openBigPhoto(view.getContext(), arguments);
                }
            });
        }

        //追加评论处理
        renderSuperaddition(helper, comment.getZhuijia());
        //商家回复
        MerchantReply huifu = comment.getHuifu();
        TextView replyTV = helper.getView(R.id.replyTV);
        // The reply is shown only when it exists and its text is non-empty. The shown text is the
        // R.string.supperadditionReply prefix followed by the reply.
        if (huifu != null && !TextUtils.isEmpty(huifu.getComment())) {
            replyTV.setVisibility(View.VISIBLE);
            replyTV.setText(replyTV.getContext().getResources().getString(R.string.supperadditionReply) + huifu.getComment());
        } else {
            replyTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Raw-typed adapter, so each item is cast to Comment here.
        renderComment(helper, (Comment) item);
    }

}
