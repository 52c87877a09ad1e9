/*
 * Drives the order-appraise list with two row types, 1 for the product summary and 2 for the
 * comment entry, both bound from the first order in an OrderDetailResponse. Binding the product
 * row writes order, product and parent-comment ids into a shared AppraiseParams and keeps the
 * rating bar. Binding the entry row keeps the text box and builds a photo grid whose adapter ends
 * in an "add" tile. collectParams later reads those captured views into the same params object,
 * and tryAddPhoto needs the entry row bound first because it uses photoAdapter.
 */
package com.ellano.app.appraise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.bean.Comment;
import com.ellano.app.bigphoto.BigPhotoActivity;
import com.ellano.app.bigphoto.BigPhotoUtils;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.widget.RatingBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评论
 */
public class AppraiseAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used to request storage permission when the add tile is tapped.
     */
    private AppraiseActivity activity;
    /**
     * contentEditText, photoAdapter and ratingBar are captured during binding and read by
     * collectParams; params is the single instance that both binding and collectParams write.
     */
    private EditText contentEditText;
    private AppraisePhotoAdapter photoAdapter;
    private AppraiseParams params;
    private RatingBarView ratingBar;
    private String currencySymbol = "\uffe5";

    public AppraiseAdapter(AppraiseActivity activity, List<AppraiseItem> data) {
        super(data);
        this.activity = activity;
        params= new AppraiseParams();
        // 1：商品信息  2：发表评论
        addItemType(1, R.layout.multiple_appraise_1);
        addItemType(2, R.layout.multiple_appraise_2);
    }

    private void bindPublishItem(BaseViewHolder helper, OrderDetailResponse.Order item) {
        if (item != null) {
            Button publishBt =  helper.getView(R.id.publishBt);
            contentEditText =  helper.getView(R.id.appraisal_contents);
            helper.addOnClickListener(R.id.publishBt);
            // More than one existing comment hides the whole entry area, with INVISIBLE keeping
            // its space; exactly one comment shows the add-comment label, and none shows
            // publish-comment.
            if(item.getComments_num()>1){
                helper.getView(R.id.rootLL).setVisibility(View.INVISIBLE);
            }else {
                if(item.getComments_num()>0){
                    publishBt.setText(publishBt.getContext().getString(R.string.add_comment));
                }else {
                    publishBt.setText(publishBt.getContext().getString(R.string.publish_comment));
                }
            }
            RecyclerView photoRecyclerView= helper.getView(R.id.photoRV);
            GridLayoutManager layoutManager = new GridLayoutManager(photoRecyclerView.getContext(), 3);
            photoRecyclerView.setLayoutManager(layoutManager);
        }

        // The grid gets a fresh adapter on every bind, holding only the "add" placeholder, so a
        // rebind starts the grid empty again.
        RecyclerView photoRecyclerView= helper.getView(R.id.photoRV);
        GridLayoutManager layoutManager = new GridLayoutManager(photoRecyclerView.getContext(), 3);
        photoRecyclerView.setLayoutManager(layoutManager);
        ArrayList<String> local = new ArrayList<>();
        // The trailing "add" entry is the placeholder tile; real photo paths are inserted before
        // it, and collectParams drops it.
        local.add("add");
        photoAdapter = new AppraisePhotoAdapter(local);
        photoRecyclerView.setAdapter(photoAdapter);

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position holds the add tile, so tapping it requests storage permission;
                // any other tile opens its local file in the full-screen viewer.
                if (position == photoAdapter.getData().size() - 1) {
                    activity.checkStoragePermission();
                } else {
                    Bundle bundle = BigPhotoUtils.createArguments(view, "file://" + photoAdapter.getData().get(position));
                    Context context = view.getContext();
                    Intent intent = new Intent(context, BigPhotoActivity.class);
                    intent.putExtras(bundle);
                    // The following overridePendingTransition(0, 0) makes the viewer appear
                    // without a transition animation.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            }
        });
    }
    /**
     * A thumb containing "http" anywhere is loaded as is; any other value is treated as a path and
     * appended to a fixed upload base. A null thumb loads nothing.
     */
    private void loadThumb(SimpleDraweeView draweeView ,OrderDetailResponse.Order.OrderProductBean bean ){
        if(bean.getThumb() != null){
            if(bean.getThumb().contains("http")){
                ImageLoader.loadAutoPlayImage(draweeView,bean.getThumb());
            }else {
                ImageLoader.loadAutoPlayImage(draweeView,"http://image.example//upload"+bean.getThumb());
            }
        }

    }
    private void bindProductItem(BaseViewHolder helper, OrderDetailResponse.Order item) {

        if (item != null) {
            params.setOrderId(item.getId());
            SimpleDraweeView productSDV = helper.getView(R.id.productSDV);
            ratingBar = helper.getView(R.id.score_effect1);
            List<OrderDetailResponse.Order.OrderProductBean> list = item.getOrder_product();
            if(list!=null&&list.size()>0){
                // Only the first product is shown and appraised; later products in the list are
                // ignored.
                OrderDetailResponse.Order.OrderProductBean product= list.get(0);
                if(product!=null){
                    params.setProductId(product.getId());
                    loadThumb(productSDV,product);
                    helper.setText(R.id.pruduct_name,product.getProduct_name()+"");
                    helper.setText(R.id.product_price,currencySymbol+product.getProduct_price());
                    TextView markPriceTV = helper.getView(R.id.mark_priceTV);
                    //中划线
                    markPriceTV.getPaint().setFlags(markPriceTV.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                    // OR-ing STRIKE_THRU_TEXT_FLAG into the existing paint flags draws the market
                    // price crossed out and keeps the other flags.
                    markPriceTV.setText(currencySymbol+product.getMarket_price());
                    helper.setText(R.id.numberTV,"x"+product.getProduct_number());
                }
            }
          // Once the order has comments, the rating bar is hidden and the existing comments are
          // listed instead.
          if(item.getComments_num()>0){
              helper.getView(R.id.ratingbarLL).setVisibility(View.GONE);
              RecyclerView recyclerView = helper.getView(R.id.recyclerView);
              LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
              recyclerView.setLayoutManager(layoutManager);
              AppraiseCommentAdapter adapter = new AppraiseCommentAdapter(item.getComments());
              recyclerView.setAdapter(adapter);
              List<Comment> comments = item.getComments();
              if(comments!=null&&comments.size()>0){
                 // The first comment's id becomes both the parent id and the top-parent id; when
                 // there are no comments these stay at 0 unless an earlier bind set them.
                 Comment genuineItem=comments.get(0);
                  if(genuineItem!=null){
                      params.setParentId(genuineItem.getId());
                      params.setTopParentId(genuineItem.getId());
                  }
              }
          }

        }

    }

    /**
     * Resets score to 5, images to null and content to empty, then overrides each value from
     * whichever view has been captured. Returns the adapter's own params instance, not a copy.
     */
    public AppraiseParams collectParams() {
        params.setScore(5);
        params.setImages(null);
        params.setContent("");
        if(contentEditText!=null){
            String content = contentEditText.getText().toString().trim();
            params.setContent(content);
        }
        if(photoAdapter!=null){
            List<String> rawList = new ArrayList<>(photoAdapter.getData());
            // The list is copied first and the trailing add placeholder is then dropped; e.g.
            // [a.jpg, b.jpg, add] gives images [a.jpg, b.jpg], and an untouched grid gives an
            // empty list.
            rawList.remove(rawList.size()-1);
            params.setImages(rawList);
        }
        // The rating bar's star count replaces the default score of 5.
        if(ratingBar!=null){
            params.setScore(ratingBar.getStarCount());
        }
        return params;
    }

    /**
     * 数据绑定
     */
    protected void bindItem(BaseViewHolder helper, AppraiseItem item) {
           // A null response or empty data binds nothing; otherwise only the first order is used,
           // and unknown item types are ignored.
           OrderDetailResponse response = item.getResponse();
           if(response!=null){
               List<OrderDetailResponse.Order> data = response.getData();
               if(data!=null&&data.size()>0){
                   switch (item.getItemType()){
                       case 2:
                           bindPublishItem(helper,data.get(0));
                           break;
                       case 1:
                           bindProductItem(helper,data.get(0));
                           break;
                       default:
                           break;
                   }
               }
           }
    }

    /**
     * 尝试添加一个图片，成功返回true
     */
    public boolean tryAddPhoto(String path) {
        // maxPhotoCount counts the add tile too, so with a max of 7 at most 6 photos fit; each new
        // path goes just before the placeholder.
        if (photoAdapter.getData().size() < photoAdapter.getMaxPhotoCount()) {
            photoAdapter.insertPhoto(photoAdapter.getData().size()-1, path);
            return true;
        }
        return false;
    }

    /**
     * 数据绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row here is an AppraiseItem; the cast fails on any other object.
        AppraiseItem appraiseItem = (AppraiseItem) item;
        bindItem(helper, appraiseItem);
    }
}
