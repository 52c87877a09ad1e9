/*
 * Renders an order detail screen as list rows of three kinds, each bound from the first order in
 * the response the row carries. The constructor maps item types 1, 2 and 3 to their layouts, and
 * convert sends each row through bindMultiItem. Type 1 gets the status text and the unpaid
 * countdown, type 2 the stylist, product list and payment deductions, and type 3 the service form,
 * contact details, order number and action buttons. The integer order status drives both
 * bindStatusText and bindOrderActions, so the two switches must stay in step. Buttons are only
 * registered with addOnClickListener, so taps reach the adapter's child-click listener; unpaid
 * orders also call back into the hosting activity.
 */
package com.ellano.app.order;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * <p> Function:订单适配器 </p>
 **/
public class OrderDetailAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Hosting screen; bindPayTime calls it to start the payment countdown or to leave for
     * cancellation.
     */
    private NewOrderDetailActivity activity;

    /**
     * Each addItemType pairs the value returned by an item's getItemType with the layout inflated
     * for it. bindMultiItem switches on the same three numbers, so a new type needs both a layout
     * here and a case there.
     */
    public OrderDetailAdapter(NewOrderDetailActivity activity, List<OrderDetailItem> data) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.multiple_order_detail_1);
        addItemType(2, R.layout.multiple_order_detail_2);
        addItemType(3, R.layout.multiple_order_detail_3);
    }

    /**
     * Returns the first stylist, or null when the list is null or empty. bindStatusText uses the
     * null result to choose between the status texts with and without a stylist.
     */
    private OrderDetailResponse.Stylist findFirstStylist(OrderDetailResponse.Order order) {
        List<OrderDetailResponse.Stylist> stylistList = order.getStylist();
        if (stylistList != null && stylistList.size() > 0) {
            return stylistList.get(0);
        }
        return null;
    }

    /**
     * 订单号,下单时间
     *
     * @param helper
     * @param data
     */
    private void bindOrderHeader(BaseViewHolder helper, List<OrderDetailResponse.Order> data) {
        // Only the first order is shown, so a null or empty list leaves the header row as
        // inflated.
        if (data == null || data.size() <= 0) {
            return;
        }

        OrderDetailResponse.Order order = data.get(0);
        if (order != null) {
            // service form
            String[] serviceType = helper.getView(R.id.order_reserve_name1).getContext().getResources().getStringArray(R.array.serviceType);
            // Service form 1 takes the first array entry and 2 the second. Every other value,
            // including 0, falls through to the third, so the string array needs at least three
            // entries.
            if (order.getService_form() == 1) {
                helper.setText(R.id.order_reserve_name1, "\u3010 " + serviceType[0] + " \u3011");
            } else if (order.getService_form() == 2) {
                helper.setText(R.id.order_reserve_name1, "\u3010 " + serviceType[1] + " \u3011");
            } else {
                helper.setText(R.id.order_reserve_name1, "\u3010 " + serviceType[2] + " \u3011");
            }

            OrderDetailResponse.Order.ContactBean contact = order.getContact();
            if (contact != null) {
                // The empty-string prefix turns a null field into the text "null" rather than
                // passing null to setText.
                helper.setText(R.id.order_reserve_name, "" + contact.getConsignee());
                helper.setText(R.id.order_reserve_phone, "" + contact.getMobile());
                helper.setText(R.id.order_reserve_time, "" + contact.getSend_time());
                helper.setText(R.id.order_addr, "" + contact.getAddress());
                helper.setText(R.id.order_addr, "" + contact.getAddress());
                helper.setText(R.id.leaveWordTV, "" + contact.getPostscript());
            }

            helper.setText(R.id.order_number, order.getSn());
            helper.setText(R.id.order_time, order.getCreated_at());

            // The action panel sits in this header row, so it is rebuilt whenever the header
            // binds.
            bindOrderActions(helper, order);

            TextView copyOrderSnTV = helper.getView(R.id.copyOrderSnTV);
            TextView textView = copyOrderSnTV;
            // setFlags keeps the flags set earlier on this paint and adds the underline flag.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Only registers the tap; copying the order number happens in whatever child-click
            // listener is set on the adapter.
            helper.addOnClickListener(R.id.copyOrderSnTV);
        }
    }

    /**
     * 显示美业师名称
     *
     * @param stylist
     * @param waitingServiceOrderMessageTV
     */
    private void showStylistName(OrderDetailResponse.Stylist stylist, TextView waitingServiceOrderMessageTV) {
        waitingServiceOrderMessageTV.setVisibility(View.VISIBLE);
        waitingServiceOrderMessageTV.setText("\u3010\u7f8e\u4e1a\u5e08\u3011" + stylist.getReal_name());
    }

    /**
     * 操作区域
     */
    private void bindOrderActions(BaseViewHolder helper, OrderDetailResponse.Order order) {
        // Each branch shows exactly one of the five panels (pay, service, underway, comment,
        // cancelled) and hides the other four, so a rebound row shows only the current state. An
        // unlisted status matches no case and leaves every panel and button as it already is.
        switch (order.getOrder_status()) {
            case 0:
                // 隐藏操作区域
                helper.getView(R.id.waiServiceLL).setVisibility(View.GONE);
                helper.getView(R.id.waitCommentLL).setVisibility(View.GONE);
                helper.getView(R.id.underwayLL).setVisibility(View.GONE);
                helper.getView(R.id.cancelLL).setVisibility(View.GONE);
                // 显示待支付区域
                helper.getView(R.id.waiPayLL).setVisibility(View.VISIBLE);

                helper.addOnClickListener(R.id.cancelOperateBt);
                helper.addOnClickListener(R.id.goPayBt);
                break;
            case 1:
            case 200:
            case 201:
            case 202:
            case 300:
            case 302:
                // 隐藏操作区域
                helper.getView(R.id.waiPayLL).setVisibility(View.GONE);
                helper.getView(R.id.waitCommentLL).setVisibility(View.GONE);
                helper.getView(R.id.underwayLL).setVisibility(View.GONE);
                helper.getView(R.id.cancelLL).setVisibility(View.GONE);
                // 显示待服务区域
                helper.getView(R.id.waiServiceLL).setVisibility(View.VISIBLE);
                // The cancel button is wired for every status in this group, before the start
                // button is considered.
                helper.addOnClickListener(R.id.waiServiceCancelOrderBt);
                // Only 300 shows and wires startServiceBt; 1, 200, 201, 202 and 302 hide it.
                if (order.getOrder_status() == 202
                        || order.getOrder_status() == 1
                        || order.getOrder_status() == 201
                        || order.getOrder_status() == 200
                        || order.getOrder_status() == 302) {
                    // INVISIBLE rather than GONE keeps the button's space, so the cancel button
                    // does not move.
                    helper.getView(R.id.startServiceBt).setVisibility(View.INVISIBLE);
                } else if (order.getOrder_status() == 300) {
                    helper.getView(R.id.startServiceBt).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.startServiceBt);
                }

                break;
            case 301:
                // 隐藏操作区域
                helper.getView(R.id.waiServiceLL).setVisibility(View.GONE);
                helper.getView(R.id.waiPayLL).setVisibility(View.GONE);
                helper.getView(R.id.waitCommentLL).setVisibility(View.GONE);
                helper.getView(R.id.cancelLL).setVisibility(View.GONE);
                // 显示服务中区域
                helper.getView(R.id.underwayLL).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.underwayBt);
                break;
            case 1000:
            case 1200:
                // 隐藏操作区域
                helper.getView(R.id.waiServiceLL).setVisibility(View.GONE);
                helper.getView(R.id.waiPayLL).setVisibility(View.GONE);
                helper.getView(R.id.underwayLL).setVisibility(View.GONE);
                helper.getView(R.id.cancelLL).setVisibility(View.GONE);
                // 显示待评价区域
                helper.getView(R.id.waitCommentLL).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.againByBt);
                // With one comment (0 < n <= 1) the add-comment button replaces the first-comment
                // button. With two or more the branch below swaps the whole comment panel for the
                // cancelled-style panel. With zero or fewer the plain comment button shows.
                if (order.getComments_num() > 0 && order.getComments_num() <= 1) {
                    helper.getView(R.id.commentBt).setVisibility(View.GONE);
                    helper.getView(R.id.addCommentBt).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.addCommentBt);
                } else {
                    if (order.getComments_num() > 1) {
                        // 隐藏操作区域
                        helper.getView(R.id.waiServiceLL).setVisibility(View.GONE);
                        helper.getView(R.id.waiPayLL).setVisibility(View.GONE);
                        helper.getView(R.id.underwayLL).setVisibility(View.GONE);
                        helper.getView(R.id.waitCommentLL).setVisibility(View.GONE);
                        // A fully commented order reuses the cancelled panel for buy-again, and
                        // its delete button stays invisible and unwired.
                        helper.getView(R.id.cancelLL).setVisibility(View.VISIBLE);
                        helper.getView(R.id.deleteOrderBt).setVisibility(View.INVISIBLE);
                        helper.addOnClickListener(R.id.cancelAgainByBt);
                    } else {
                        helper.getView(R.id.commentBt).setVisibility(View.VISIBLE);
                        helper.getView(R.id.addCommentBt).setVisibility(View.GONE);
                        helper.addOnClickListener(R.id.commentBt);
                    }
                }

                break;
            case 10000:
            case 11000:
                // 隐藏操作区域
                helper.getView(R.id.waiServiceLL).setVisibility(View.GONE);
                helper.getView(R.id.waiPayLL).setVisibility(View.GONE);
                helper.getView(R.id.underwayLL).setVisibility(View.GONE);
                helper.getView(R.id.waitCommentLL).setVisibility(View.GONE);
                // 显示已取消区域
                helper.getView(R.id.cancelLL).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.cancelAgainByBt);
                // Status 10000 hides the delete button but keeps its space; 11000 shows it and
                // registers its tap.
                if (order.getOrder_status() == 10000) {
                    helper.getView(R.id.deleteOrderBt).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.deleteOrderBt).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.deleteOrderBt);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 商品及价格信息
     *
     * @param helper
     * @param data
     */
    private void bindOrderPrices(BaseViewHolder helper, List<OrderDetailResponse.Order> data) {
        // Call buttons are registered below this block, so they respond even when no order data
        // arrived.
        if (data != null && data.size() > 0) {
            OrderDetailResponse.Order order = data.get(0);
            if (order != null) {
                // 门店信息
                // user_img
                bindStylistInfo(helper, order);
                // order_product
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // A fresh layout manager and a nested adapter are attached on every bind, so the
                // product list always reflects this order's products.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(new OrderDetailOrderInfoAdapter(order.getOrder_product()));

                // A null or empty amount skips the row entirely and leaves it as inflated. A
                // positive value is shown as a deduction: "5" parses to 5.0 and prints as "-" plus
                // the symbol and "5.0", while "0.00" parses to 0.0 and hides the coupon row.
                if (!TextUtils.isEmpty(order.getCoupon_paid())) {
                    Double coupon_paid = Double.valueOf(order.getCoupon_paid());
                    if (coupon_paid > 0) {
                        helper.setText(R.id.order_coupon_price, "-\uffe5" + coupon_paid);
                    } else {
                        helper.getView(R.id.coupon_choose).setVisibility(View.GONE);
                    }
                }
                // Same rule as the coupon row: positive balance payments show as a deduction, and
                // zero or negative values hide the balance row.
                if (!TextUtils.isEmpty(order.getBalance_paid())) {
                    Double balance_paid = Double.valueOf(order.getBalance_paid());
                    if (balance_paid > 0) {
                        helper.setText(R.id.order_real_paid2, "-\uffe5" + balance_paid);
                    } else {
                        helper.getView(R.id.balanceRL).setVisibility(View.GONE);
                    }
                }
                // Same rule for points payments, which show in the catfoodTV row.
                if (!TextUtils.isEmpty(order.getPoints_paid())) {
                    Double points_paid = Double.valueOf(order.getPoints_paid());
                    if (points_paid > 0) {
                        helper.setText(R.id.catfoodTV, "-\uffe5" + points_paid);
                    } else {
                        helper.getView(R.id.catfoodRL).setVisibility(View.GONE);
                    }
                }
                // The amount due is shown as the raw string from the response, with no parsing or
                // rounding.
                helper.setText(R.id.order_real_paid, "\uffe5" + order.getNeed_to_pay());
            }
        }

        helper.addOnClickListener(R.id.callStoreBtLL);
        helper.addOnClickListener(R.id.callServiceBtLL);
    }

    /**
     * 门店信息
     *
     * @param helper
     * @param order
     */
    private void bindStylistInfo(BaseViewHolder helper, OrderDetailResponse.Order order) {
        SimpleDraweeView user_img = helper.getView(R.id.user_img1);

        List<OrderDetailResponse.Stylist> stylists = order.getStylist();// 美业师
        if (stylists != null && stylists.size() > 0) {
            OrderDetailResponse.Stylist stylist = stylists.get(0);
            if (stylist != null) {
                ImageLoader.loadImage(user_img, stylist.getUser_img());
                if (!TextUtils.isEmpty(stylist.getReal_name())) {
                    helper.setText(R.id.stylist_name, stylist.getReal_name());
                } else if (!TextUtils.isEmpty(stylist.getStore_name())) {
                    helper.setText(R.id.stylist_name, stylist.getStore_name());
                }
            }
        } else {
            helper.setText(R.id.stylist_name, user_img.getContext().getResources().getString(R.string.ellano));
            ImageLoader.loadUriImage(user_img, Uri.parse("res://com.ellano.app/" + R.drawable.shop_photo_default_team));
        }
    }

    /**
     * Sets the status text first, then shows the timer only for unpaid orders (status 0) and hides
     * it for every other status.
     */
    private void bindPayTime(BaseViewHolder helper, List<OrderDetailResponse.Order> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        OrderDetailResponse.Order order = data.get(0);
        // 状态
        bindStatusText(helper, order);

        TextView payTimeTV = helper.getView(R.id.payTimeTV);
        if (order.getOrder_status() == 0) {
            payTimeTV.setVisibility(View.VISIBLE);
            // Whole seconds are handed to the activity: for example, 90500 remaining milliseconds
            // becomes a 90-second countdown. Zero or a negative value means the payment window has
            // passed, so the activity is sent to cancellation with the order's id and number.
            long interval = DateUtils2.getRemainingMillis(order.getCreated_at());
            if (interval > 0) {
                activity.startCountdown(order, payTimeTV, (int) (interval / 1000));
            } else {
                activity.navigateToCancel(order.getId(), order.getSn());
            }
        } else {
            payTimeTV.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses a title and a message string from the status; a missing stylist changes the texts
     * for the receiving and waiting-for-service states. Status 200 sets no message, and an
     * unlisted status sets neither, so those views are given empty text.
     */
    public void bindStatusText(BaseViewHolder helper, OrderDetailResponse.Order order) {
        Context context = helper.getView(R.id.orderStatusTV).getContext();
        String statusText = "";
        String messageText = "";
        int status = order.getOrder_status();
        LogUtils.log("OrderDetail", "orderStatus=" + status);
        TextView stylistNameTV = helper.getView(R.id.stylistNameTV);
        OrderDetailResponse.Stylist firstStylist = findFirstStylist(order);
        switch (status) {
            case 0:
                statusText = context.getResources().getString(R.string.order_detail_wait_payment);
                messageText = context.getResources().getString(R.string.order_detail_status_0_message);
                break;
            case 1:
            case 201:
            case 202:
            case 302:
                if (firstStylist == null) {
                    statusText = context.getResources().getString(R.string.order_detail_wait_receiving_1);
                } else {
                    statusText = context.getResources().getString(R.string.order_detail_wait_receiving);
                }
                messageText = context.getResources().getString(R.string.order_detail_status_201_message);
                break;
            case 300:
                statusText = context.getResources().getString(R.string.order_detail_wait_service);
                if (firstStylist != null) {
                    messageText = context.getResources().getString(R.string.order_detail_status_300_message);
                    // Only this path makes stylistNameTV visible; no other status hides it again
                    // here.
                    showStylistName(firstStylist, stylistNameTV);
                } else {
                    messageText = context.getResources().getString(R.string.order_detail_status_300_message_1);
                }
                break;
            case 200:
                statusText = context.getResources().getString(R.string.order_detail_wait_check);
                break;
            case 301:
                statusText = context.getResources().getString(R.string.order_detail_service_underway);
                messageText = context.getResources().getString(R.string.order_detail_status_301_message);
                break;
            case 11000:
                statusText = context.getResources().getString(R.string.order_detail_service_close);
                messageText = context.getResources().getString(R.string.order_detail_status_11000_message);
                break;
            case 10000:
                statusText = context.getResources().getString(R.string.order_detail_refund);
                messageText = context.getResources().getString(R.string.order_detail_status_10000_message);
                break;
            case 1000:
            case 1200:
                // The split matches bindOrderActions: more than one comment counts as finished,
                // while zero or one still reads as waiting for a comment.
                if (order.getComments_num() > 1) {
                    statusText = context.getResources().getString(R.string.order_detail_finish);
                    messageText = context.getResources().getString(R.string.order_detail_status_finish_message);
                } else {
                    statusText = context.getResources().getString(R.string.order_detail_wait_comment);
                    messageText = context.getResources().getString(R.string.order_detail_status_1000_message);
                }
                break;
        }
        helper.setText(R.id.orderStatusTV, statusText);
        helper.setText(R.id.messageTV, messageText);
    }

    /**
     * A row whose detail is null stays unbound. The other rows pass the response's order list to
     * their binder, and each binder reads only its first element.
     */
    protected void bindMultiItem(BaseViewHolder helper, OrderDetailItem item) {
        if (item.getDetail() == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                bindPayTime(helper, item.getDetail().getData());
                break;
            case 2:
                bindOrderPrices(helper, item.getDetail().getData());
                break;
            case 3:
                bindOrderHeader(helper, item.getDetail().getData());
                break;
            default:
                break;
        }
    }

    /**
     * The library calls this for each row it binds. The cast assumes every item in the data list
     * is an OrderDetailItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMultiItem(helper, (OrderDetailItem) item);
    }
}
