/*
 * Binds each order in a list to a row that shows the seller, the order's products in a nested
 * list, and one of five action panels; finished orders reuse the cancelled panel. Seller and
 * products are filled in first. A panel is then chosen, either by the status filter the adapter
 * was built with or, when no filter matches, by the order's own status code. Each panel method
 * hides the other four panels, shows its own, and sets the status text and amount. It also
 * registers its buttons as child-click targets, so they reach whoever sets the adapter's
 * item-child click listener. Taps on a product open the order detail screen through the owning
 * fragment.
 */
package com.ellano.app.order;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;
import java.util.Map;

public class OrderListAdapter extends BaseQuickAdapter<OrderListResponse.Result.OrderList , BaseViewHolder>{
    /**
     * Put in front of every amount shown, e.g. a paid value of 99 appears as ￥99.
     */
    private String currencySymbol = "￥";
    /**
     * Filter string the list was created for; when it matches one of the strings checked in
     * bindOrderItem, every row gets that filter's panel whatever its own code.
     */
    private String statusFilter;
    /**
     * Provides the context, the activity and pageType, and receives the detail screen's result.
     */
    private NewOrderListFragment fragment;
    /**
     * Edge length of the store icon in pixels, computed once as 30dp for the fragment's display
     * density, e.g. 90px at density 3.
     */
    private int imageSize;

    public OrderListAdapter(List<OrderListResponse.Result.OrderList> list,String statusFilter, NewOrderListFragment fragment) {
        super(R.layout.item_new_order_list, list);
        this.statusFilter = statusFilter;
        this.fragment = fragment;
        // Reads the fragment's context here, so the fragment must be attached when the adapter is
        // built.
        imageSize = DisplayUtils.dpToPx(fragment.getContext(), 30.0f);
    }

    /**
     * Opens the detail screen for one order. The id is passed as a string (42 becomes "42") along
     * with the fragment's pageType, and the screen is started for a result with request code 2.
     * That result is delivered to the fragment.
     */
    private void openOrderDetail(int orderId) {
        Intent intent = new Intent(fragment.getActivity(), NewOrderDetailActivity.class);
        intent.putExtra("order_id", String.valueOf(orderId));
        intent.putExtra("pageType", fragment.pageType);
        fragment.startActivityForResult(intent, 2);
    }

    /**
     * Paths starting with "http:" or "https:" are used as they are; every other value gets the
     * upload host prefixed.
     */
    private void loadStoreImage(SimpleDraweeView imageView, String imagePath) {
        String imageUrl = imagePath;
        // Only the prefix is checked, e.g. "/a/b.jpg" becomes the upload host plus "/a/b.jpg". The
        // caller checks for null first because startsWith would throw on null.
        if (!imagePath.startsWith("http:") && !imagePath.startsWith("https:")) {
            imageUrl = "http://image.shop.example/upload" + imagePath;
        }
        // Asks for the image decoded at the icon size in both dimensions.
        ImageLoader.loadSizedImage(imageView, imageUrl, imageSize, imageSize);
    }

    /**
     * Picks a panel from the order's own status code. The groups 0, {1, 200, 201, 202, 300, 302},
     * 301, {1000, 1200} and {10000, 11000} each map to one panel. Any other code binds no status
     * panel.
     */
    private void bindStatusByCode(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        LogUtils.log("order", "order.getOrder_status()=" + order.getOrder_status() + ",order.getId=" + order.getId());
        if(order.getOrder_status() == 0){
            bindWaitPaymentStatus(holder, order);
        }else if(order.getOrder_status() == 1 || order.getOrder_status() == 201 ||
                order.getOrder_status() == 202 || order.getOrder_status() == 300 ||
                order.getOrder_status() == 200 || order.getOrder_status() == 302){
            bindWaitServiceStatus(holder, order);
        }else if(order.getOrder_status() == 301){
            bindUnderwayStatus(holder, order);
        }else if(order.getOrder_status() == 1000 || order.getOrder_status() == 1200){
            // comments_num decides between finished and waiting for a comment. With 2 or more, the
            // finished panel is shown. With 1, the wait-comment panel shows the add-comment
            // button, and with 0 it shows the comment button.
            if (order.getComments_num() > 1) {
                // 已经点评
                bindFinishedStatus(holder, order);
            } else {
                bindWaitCommentStatus(holder, order);
            }
        }else if(order.getOrder_status() == 10000 || order.getOrder_status() == 11000){
            bindCanceledStatus(holder, order);
        }
    }

    /**
     * Finished orders reuse the cancelled panel, but the delete button stays invisible and only
     * the buy-again button is registered for clicks.
     */
    private void bindFinishedStatus(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        holder.getView(R.id.waiServiceLL).setVisibility(View.GONE);
        holder.getView(R.id.waiPayLL).setVisibility(View.GONE);
        holder.getView(R.id.underwayLL).setVisibility(View.GONE);
        holder.getView(R.id.waitCommentLL).setVisibility(View.GONE);
        holder.getView(R.id.cancelLL).setVisibility(View.VISIBLE);
        holder.getView(R.id.relat).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the panel's layout.
        holder.getView(R.id.deleteOrderBt).setVisibility(View.INVISIBLE);

        holder.addOnClickListener(R.id.cancelAgainByBt);

        // The status TextView is fetched only for its context, which is used to resolve the string
        // resources; the other panel methods do the same.
        TextView statusTV = holder.getView(R.id.order_status);
        holder.setText(R.id.order_status, statusTV.getContext().getResources().getString(R.string.service_finish));
        holder.setText(R.id.real_paid_lable, statusTV.getContext().getResources().getString(R.string.yet_payment));
        holder.setText(R.id.real_paid, currencySymbol + order.getAlready_paid());
    }

    private void bindCanceledStatus(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        holder.getView(R.id.waiServiceLL).setVisibility(View.GONE);
        holder.getView(R.id.waiPayLL).setVisibility(View.GONE);
        holder.getView(R.id.underwayLL).setVisibility(View.GONE);
        holder.getView(R.id.waitCommentLL).setVisibility(View.GONE);
        holder.getView(R.id.cancelLL).setVisibility(View.VISIBLE);

        // Delete is registered even when it is hidden below; an INVISIBLE view receives no
        // touches, so only the visible case can be tapped.
        holder.addOnClickListener(R.id.deleteOrderBt);
        holder.addOnClickListener(R.id.cancelAgainByBt);

        // Status 10000 shows the relat view and hides delete. Any other code reaching this panel,
        // such as 11000, hides relat and shows delete.
        if (order.getOrder_status() == 10000) {
            holder.getView(R.id.relat).setVisibility(View.VISIBLE);
            holder.getView(R.id.deleteOrderBt).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.relat).setVisibility(View.GONE);
            holder.getView(R.id.deleteOrderBt).setVisibility(View.VISIBLE);
        }

        TextView statusTV = holder.getView(R.id.order_status);
        holder.setText(R.id.order_status, statusTV.getContext().getResources().getString(R.string.yet_cancel));
        holder.setText(R.id.real_paid_lable, statusTV.getContext().getResources().getString(R.string.yet_payment));
        holder.setText(R.id.real_paid, currencySymbol + order.getAlready_paid());
    }

    private void bindWaitCommentStatus(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        holder.getView(R.id.waiServiceLL).setVisibility(View.GONE);
        holder.getView(R.id.waiPayLL).setVisibility(View.GONE);
        holder.getView(R.id.underwayLL).setVisibility(View.GONE);
        holder.getView(R.id.cancelLL).setVisibility(View.GONE);
        holder.getView(R.id.waitCommentLL).setVisibility(View.VISIBLE);
        holder.getView(R.id.relat).setVisibility(View.GONE);

        holder.addOnClickListener(R.id.againByBt);

        // Only the visible one of the two comment buttons is registered, e.g. comments_num 1 shows
        // and registers addCommentBt, and 0 shows and registers commentBt.
        if (order.getComments_num() > 0) {
            holder.getView(R.id.commentBt).setVisibility(View.GONE);
            holder.getView(R.id.addCommentBt).setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.addCommentBt);
        } else {
            holder.getView(R.id.commentBt).setVisibility(View.VISIBLE);
            holder.getView(R.id.addCommentBt).setVisibility(View.GONE);
            holder.addOnClickListener(R.id.commentBt);
        }

        TextView statusTV = holder.getView(R.id.order_status);
        holder.setText(R.id.order_status, statusTV.getContext().getResources().getString(R.string.wait_comment));
        holder.setText(R.id.real_paid_lable, statusTV.getContext().getResources().getString(R.string.yet_payment));
        holder.setText(R.id.real_paid, currencySymbol + order.getAlready_paid());
    }

    /**
     * Underway orders offer one action, underwayBt, beside the paid amount.
     */
    private void bindUnderwayStatus(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        holder.getView(R.id.waiServiceLL).setVisibility(View.GONE);
        holder.getView(R.id.waiPayLL).setVisibility(View.GONE);
        holder.getView(R.id.waitCommentLL).setVisibility(View.GONE);
        holder.getView(R.id.cancelLL).setVisibility(View.GONE);
        holder.getView(R.id.underwayLL).setVisibility(View.VISIBLE);

        holder.addOnClickListener(R.id.underwayBt);
        holder.getView(R.id.relat).setVisibility(View.GONE);

        TextView statusTV = holder.getView(R.id.order_status);
        holder.setText(R.id.order_status, statusTV.getContext().getResources().getString(R.string.underway));
        holder.setText(R.id.real_paid_lable, statusTV.getContext().getResources().getString(R.string.yet_payment));
        holder.setText(R.id.real_paid, currencySymbol + order.getAlready_paid());
    }

    /**
     * The seller name prefers real_name, then store_name; if both are empty the name text is
     * cleared. A null or empty seller map falls back to the app name and the bundled branding
     * image.
     */
    private void bindSellerAndProducts(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        Map<String, String> seller = order.getSeller();
        SimpleDraweeView storeIcon = holder.getView(R.id.storeSDV);
        if (seller != null && seller.size() > 0) {
            if (!TextUtils.isEmpty(seller.get("real_name"))) {
                holder.setText(R.id.stylist_name, seller.get("real_name"));
            } else if (!TextUtils.isEmpty(seller.get("store_name"))) {
                holder.setText(R.id.stylist_name, seller.get("store_name"));
            } else {
                holder.setText(R.id.stylist_name, "");
            }
            // Only null skips the remote image; an empty user_img is still passed on and turns
            // into the upload host path alone.
            if (seller.get("user_img") != null) {
                loadStoreImage(storeIcon, seller.get("user_img"));
            } else {
                ImageLoader.loadUriImage(storeIcon, Uri.parse("res://com.ellano.app/" + R.mipmap.branding));
            }
        } else {
            holder.setText(R.id.stylist_name, storeIcon.getContext().getResources().getString(R.string.ellano));
            ImageLoader.loadUriImage(storeIcon, Uri.parse("res://com.ellano.app/" + R.mipmap.branding));
        }

        // A new layout manager and product adapter are created on every bind with products, and
        // the adapter is removed otherwise, so nothing from a recycled row's product list is reused.
        List<OrderListResponse.Result.OrderList.Products> products = order.getProducts();
        RecyclerView itemView = holder.getView(R.id.recyclerView);
        if (products != null && products.size() > 0) {
            itemView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            OrderListProductAdapter productAdapter = new OrderListProductAdapter(products);
            itemView.setAdapter(productAdapter);
            // A child tap on any product row opens the detail of the order that owns the list, not
            // anything specific to that product.
            productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    openOrderDetail(order.getId());
                }
            });
        } else {
            itemView.setAdapter(null);
        }
    }


    /**
     * Several codes share this panel. Only 300 shows startServiceBt; 1, 200, 201, 202 and 302 hide
     * it but keep its space.
     */
    private void bindWaitServiceStatus(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        holder.getView(R.id.waiPayLL).setVisibility(View.GONE);
        holder.getView(R.id.waitCommentLL).setVisibility(View.GONE);
        holder.getView(R.id.underwayLL).setVisibility(View.GONE);
        holder.getView(R.id.cancelLL).setVisibility(View.GONE);
        holder.getView(R.id.waiServiceLL).setVisibility(View.VISIBLE);
        LogUtils.log("dev", "order.status=" + order.getOrder_status());
        // Registered for every code routed here, but it can only be tapped when code 300 makes it
        // visible.
        holder.addOnClickListener(R.id.startServiceBt);
        holder.addOnClickListener(R.id.waiServiceCancelOrderBt);
        holder.getView(R.id.relat).setVisibility(View.GONE);

        if(order.getOrder_status() == 202 || order.getOrder_status() == 1 || order.getOrder_status() == 201
                || order.getOrder_status() == 200 || order.getOrder_status() == 302){
            holder.getView(R.id.startServiceBt).setVisibility(View.INVISIBLE);
        }else if(order.getOrder_status() == 300){
            holder.getView(R.id.startServiceBt).setVisibility(View.VISIBLE);
        }

        TextView statusTV = holder.getView(R.id.order_status);
        holder.setText(R.id.order_status, statusTV.getContext().getResources().getString(R.string.wait_service));
        holder.setText(R.id.real_paid_lable, statusTV.getContext().getResources().getString(R.string.yet_payment));
        holder.setText(R.id.real_paid, currencySymbol + order.getAlready_paid());
    }

    /**
     * Rows waiting for payment differ from the other panels: they show the amount still due
     * (need_to_pay) under the need-payment label instead of the amount already paid.
     */
    private void bindWaitPaymentStatus(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        holder.getView(R.id.waiServiceLL).setVisibility(View.GONE);
        holder.getView(R.id.waitCommentLL).setVisibility(View.GONE);
        holder.getView(R.id.underwayLL).setVisibility(View.GONE);
        holder.getView(R.id.cancelLL).setVisibility(View.GONE);
        holder.getView(R.id.waiPayLL).setVisibility(View.VISIBLE);

        holder.addOnClickListener(R.id.cancelOperateBt);
        holder.addOnClickListener(R.id.goPayBt);
        holder.getView(R.id.relat).setVisibility(View.GONE);

        TextView statusTV = holder.getView(R.id.order_status);
        holder.setText(R.id.order_status, statusTV.getContext().getResources().getString(R.string.wait_payment));
        holder.setText(R.id.real_paid_lable, statusTV.getContext().getResources().getString(R.string.need_payment));
        holder.setText(R.id.real_paid, currencySymbol + order.getNeed_to_pay());
    }

    /**
     * Binds one row: seller and products first, then the status panel. A null order leaves the
     * row's views as they were.
     */
    protected void bindOrderItem(BaseViewHolder holder, OrderListResponse.Result.OrderList order) {
        if (order != null) {
            bindSellerAndProducts(holder, order);
            // A recognised filter string forces its panel on every row. With the wait-comment
            // filter, a row with two or more comments still gets the wait-comment panel rather
            // than the finished one.
            if (statusFilter == "0") {
                bindWaitPaymentStatus(holder, order);
            } else if (statusFilter == "1,201,202,300,302") {
                bindWaitServiceStatus(holder, order);
            } else if (statusFilter == "301") {
                bindUnderwayStatus(holder, order);
            } else if (statusFilter == "1000,1200") {
                bindWaitCommentStatus(holder, order);
            } else if (statusFilter == "10000,11000") {
                bindCanceledStatus(holder, order);
            } else {
                // Any other filter falls back to choosing a panel from each order's own status
                // code.
                bindStatusByCode(holder, order);
            }
        }
    }

    /**
     * Called by the base adapter for each row shown, recycled ones included; this is why every
     * panel method sets the visibility of all five panels.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.Result.OrderList item) {
        bindOrderItem(helper, item);
    }
}
