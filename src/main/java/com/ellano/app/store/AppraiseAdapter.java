/*
 * Binds each store appraisal item into one row. The row shows the reviewer's name, time and
 * trimmed comment, the reviewed goods block, a row of one to five stars, a three-column photo
 * grid, an appended comment with its own photo grid, and a seller reply. convert hands each item
 * to bindAppraise, which calls bindAppendComment for the appended part. A tap on a photo in either
 * grid goes through openBigPhoto, which opens a full-screen viewer with no transition animation.
 * Every branch sets visibility both ways because RecyclerView reuses holders, and a reused row
 * would otherwise keep the previous item's state.
 */
package com.ellano.app.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.adapter.CommentPhotoAdapter;
import com.ellano.app.bean.StoreAppraiseResponse;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 门店洁商品评价的Adapter
 */

public class AppraiseAdapter extends BaseQuickAdapter <StoreAppraiseResponse.StoreAppraise,BaseViewHolder>{

    /**
     * Put in front of the appended comment text; its length sets where the grey span ends.
     */
    private String appendCommentLabel = "【追加评论】";

    /**
     * 评论图片的适配器
     */
    private CommentPhotoAdapter commentPhotoAdapter;


    /**
     * Every row inflates item_store_detail_appraise, and the list is passed on to
     * BaseQuickAdapter.
     */
    public AppraiseAdapter(List<StoreAppraiseResponse.StoreAppraise> data) {
        super(R.layout.item_store_detail_appraise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAppraiseResponse.StoreAppraise item) {
        bindAppraise(helper, item);
    }

    /**
     * getUser_info() is dereferenced without a check, so every item needs a non-null user info;
     * the score, comment, time and images all come from it rather than from storeAppraise.
     */
    protected void bindAppraise(BaseViewHolder holder, StoreAppraiseResponse.StoreAppraise storeAppraise) {
        StoreAppraiseResponse.StoreAppraise.UserInfo userInfo = storeAppraise.getUser_info();

        holder.setText(R.id.user_nick, userInfo.getUser_name());
        holder.setText(R.id.comment_time, userInfo.getCreated_at());
        // A null comment becomes an empty string so a reused row does not keep the previous
        // reviewer's text.
        if (userInfo.getComment() != null) {
            holder.setText(R.id.comment_contents, userInfo.getComment().trim());
        } else {
            holder.setText(R.id.comment_contents, "");
        }

        //评论的商品
        StoreAppraiseResponse.StoreAppraise.Goods goods = storeAppraise.getGoods();
        // Without goods the whole block is hidden; with goods but an empty name, the name is
        // cleared rather than left from a reused row.
        if(goods!=null){
            holder.getView(R.id.productLL).setVisibility(View.VISIBLE);

            ImageLoader.loadAutoPlayImage((SimpleDraweeView) holder.getView(R.id.productPhotoSDV),
                    goods.getThumb());
            if(!TextUtils.isEmpty(goods.getName())){
                holder.setText(R.id.productNameTV,goods.getName());
            }else{
                holder.setText(R.id.productNameTV,"");
            }
        }else{
            holder.getView(R.id.productLL).setVisibility(View.GONE);
        }
        // Registered whatever the visibility, so taps on the goods block reach the host's
        // child-click listener; while the block is GONE it receives no taps.
        holder.addOnClickListener(R.id.productLL);

        SimpleDraweeView head = holder.getView(R.id.user_img);
        ImageLoader.loadAutoPlayImage(head, userInfo.getUser_img());

        // A score of n shows the first n stars. INVISIBLE keeps the empty slots' space so the
        // stars stay aligned. Any other value, such as 0 or 7, falls through to the last branch
        // and shows all five.
        if (userInfo.getScore() == 1) {
            holder.getView(R.id.star1).setVisibility(View.VISIBLE);
            holder.getView(R.id.star2).setVisibility(View.INVISIBLE);
            holder.getView(R.id.star3).setVisibility(View.INVISIBLE);
            holder.getView(R.id.star4).setVisibility(View.INVISIBLE);
            holder.getView(R.id.star5).setVisibility(View.INVISIBLE);

        } else if (userInfo.getScore() == 2) {
            holder.getView(R.id.star1).setVisibility(View.VISIBLE);
            holder.getView(R.id.star2).setVisibility(View.VISIBLE);
            holder.getView(R.id.star3).setVisibility(View.INVISIBLE);
            holder.getView(R.id.star4).setVisibility(View.INVISIBLE);
            holder.getView(R.id.star5).setVisibility(View.INVISIBLE);

        } else if (userInfo.getScore() == 3) {
            holder.getView(R.id.star1).setVisibility(View.VISIBLE);
            holder.getView(R.id.star2).setVisibility(View.VISIBLE);
            holder.getView(R.id.star3).setVisibility(View.VISIBLE);
            holder.getView(R.id.star4).setVisibility(View.INVISIBLE);
            holder.getView(R.id.star5).setVisibility(View.INVISIBLE);

        } else if (userInfo.getScore() == 4) {
            holder.getView(R.id.star1).setVisibility(View.VISIBLE);
            holder.getView(R.id.star2).setVisibility(View.VISIBLE);
            holder.getView(R.id.star3).setVisibility(View.VISIBLE);
            holder.getView(R.id.star4).setVisibility(View.VISIBLE);
            holder.getView(R.id.star5).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.star1).setVisibility(View.VISIBLE);
            holder.getView(R.id.star2).setVisibility(View.VISIBLE);
            holder.getView(R.id.star3).setVisibility(View.VISIBLE);
            holder.getView(R.id.star4).setVisibility(View.VISIBLE);
            holder.getView(R.id.star5).setVisibility(View.VISIBLE);
        }

        RecyclerView commentPhotoRV = holder.getView(R.id.commentPhotoRV);
        // A null or empty image list hides the grid.
        if (userInfo.getImages() != null && userInfo.getImages().size() > 0) {
            // A list holding just one empty URL is also treated as no photos.
            if(userInfo.getImages().size()==1 && TextUtils.isEmpty(userInfo.getImages().get(0))){
                // 只有一个空图片地址时视为没有图片
                commentPhotoRV.setVisibility(View.GONE);
            }else{
                LogUtils.log("devlog","commentPhoto="+ Arrays.toString(userInfo.getImages().toArray()));
                commentPhotoRV.setVisibility(View.VISIBLE);
                // Three columns, so for example four images fill one row of three and a second row
                // of one.
                commentPhotoRV.setLayoutManager(new GridLayoutManager(commentPhotoRV.getContext(), 3));
                commentPhotoRV.setHasFixedSize(true);
                // A local adapter is built on every bind; it shadows the field, which this grid
                // never touches.
                final CommentPhotoAdapter commentPhotoAdapter = new CommentPhotoAdapter(userInfo.getImages());
                commentPhotoRV.setAdapter(commentPhotoAdapter);
                commentPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        // The URL is read from the clicked adapter's own data at the tapped
                        // position, and the viewer arguments are built from that URL and the
                        // tapped view.
                        Bundle bundle = BigPhotoUtils.createArguments(view, (String) ((CommentPhotoAdapter) adapter1).getData().get(position));
                        openBigPhoto(view.getContext(), bundle);
                    }
                });
            }
        } else {
            commentPhotoRV.setVisibility(View.GONE);
        }

        //追加评论
        StoreAppraiseResponse.AppraiseAdd zhuijia = storeAppraise.getZhuijia();
        // zhuijia may be null; bindAppendComment then hides both the appended text and its grid.
        bindAppendComment(holder,zhuijia);

        //卖家回复
        StoreAppraiseResponse.Reply huifu = storeAppraise.getHuifu();

        TextView replyTV = holder.getView(R.id.replyTV);
        // The reply shows only when it exists and has a non-empty comment.
        if(null!=huifu && !TextUtils.isEmpty(huifu.getComment())){
            replyTV.setVisibility(View.VISIBLE);
            // The reply text is the supperadditionReply string resource followed by the comment,
            // as plain text with no span.
            replyTV.setText(replyTV.getContext().getResources().getString(R.string.supperadditionReply)+huifu.getComment());

        }else{
            replyTV.setVisibility(View.GONE);
        }
    }

    /**
     * The text and the photos are decided separately, so an append with photos but no text still
     * shows its grid.
     */
    private void bindAppendComment(BaseViewHolder holder, StoreAppraiseResponse.AppraiseAdd zhuijia) {
        TextView commentTV = holder.getView(R.id.commentTV);
        RecyclerView childCommentrecyclerView = holder.getView(R.id.childCommentPhotoRV);

        if(zhuijia!=null){
            if(!TextUtils.isEmpty(zhuijia.getComment())){
                commentTV.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(appendCommentLabel+zhuijia.getComment());
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(commentTV.getResources().getColor(R.color.col_666666));
                // For a comment "Good" the text becomes the label plus "Good". The span runs from
                // 0 to 6, the label's six characters, so only the label is grey;
                // EXCLUSIVE_EXCLUSIVE keeps the span from spreading over text inserted at its
                // ends.
                spannableString.setSpan(foregroundColorSpan,0,appendCommentLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentTV.setText(spannableString);
            }else{
                commentTV.setVisibility(View.GONE);
            }

            if(zhuijia.getImages()!=null && zhuijia.getImages().size()>0){
                if(zhuijia.getImages().size()==1 && TextUtils.isEmpty(zhuijia.getImages().get(0))){
                    // 只有一个空图片地址时视为没有图片
                    childCommentrecyclerView.setVisibility(View.GONE);
                }else{
                    LogUtils.log("devlog","childCommentPhoto---"+ Arrays.toString(zhuijia.getImages().toArray()));
                    childCommentrecyclerView.setVisibility(View.VISIBLE);
                    childCommentrecyclerView.setLayoutManager(new GridLayoutManager(childCommentrecyclerView.getContext(), 3));
                    childCommentrecyclerView.setHasFixedSize(true);
                    // Unlike the main grid, this stores the adapter in the field, replacing
                    // whatever an earlier bind left there.
                    commentPhotoAdapter = new CommentPhotoAdapter(zhuijia.getImages());
                    childCommentrecyclerView.setAdapter(commentPhotoAdapter);
                    commentPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = BigPhotoUtils.createArguments(view, (String) ((CommentPhotoAdapter) adapter).getData().get(position));

                            openBigPhoto(view.getContext(), bundle);
                        }
                    });
                }
            }else{
                childCommentrecyclerView.setVisibility(View.GONE);
            }
        }else{
            commentTV.setVisibility(View.GONE);
            childCommentrecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The context must be an Activity, because it is cast after startActivity so that
     * overridePendingTransition(0, 0) can turn off the open animation.
     */
    private void openBigPhoto(Context context, Bundle arguments){
        final Intent intent = new Intent(context, BigPhotoActivity.class);
        intent.putExtras(arguments);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
