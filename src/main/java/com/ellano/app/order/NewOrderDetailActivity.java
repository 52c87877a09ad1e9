/*
 * Shows one order's details in a three-section list and turns each action button into a dialog, a
 * presenter request or a jump to another screen. onCreate binds the views, builds the adapter with
 * three empty sections and wires the child clicks. It then asks OrderDetailPresenter to load the
 * order named by the launch extras. The presenter answers through the View2 callbacks: a load
 * fills the sections, while a confirm, cancel, service-finish or delete broadcasts a local refresh
 * action and closes the page. Every click first copies the first order of the loaded detail into
 * selectedOrder, which the dialogs and navigation helpers then read.
 */
package com.ellano.app.order;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.activity.CancelOderActivity;
import com.ellano.app.activity.OrderConfirmActivity;
import com.ellano.app.activity.SettlementActivity;
import com.ellano.app.appraise.AppraiseActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.PermissionUtils;
import com.ellano.app.utils.ProductMapper;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewOrderDetailActivity extends BaseActivity implements OrderDetailContract.View2 {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.loadLayout)
    FrameLayout loadLayout;
    @BindView(R.id.orderDetailRV)
    RecyclerView recyclerView;

    /**
     * Holds the three section items below; every section gets the same OrderDetailResponse once
     * loading succeeds.
     */
    private OrderDetailAdapter adapter;
    /**
     * Section items are built with a null detail and the view types 1, 2 and 3, and are only
     * filled in onOrderDetailLoaded.
     */
    private OrderDetailItem headerSection;
    private OrderDetailItem bodySection;
    private OrderDetailItem footerSection;

    /**
     * Created in onCreate before readIntentExtras so the load request has a receiver, and released
     * in onDestroy.
     */
    private OrderDetailPresenter presenter;
    private ImmersionBar statusBarHelper;
    /**
     * Each dialog is kept in a field so the click listeners built inside its show method can
     * dismiss it; each show call replaces the previous instance.
     */
    private AlertDialog cancelDialog;
    private AlertDialog startServiceDialog;
    private AlertDialog finishServiceDialog;
    private AlertDialog deleteDialog;
    private AlertDialog callDialog;

    private ValueAnimator countdownAnimator;
    /**
     * Set only when an update frame reaches zero, so onAnimationEnd can tell a countdown that ran
     * out from one that was cancelled early.
     */
    private boolean countdownEnded;
    /**
     * Launch extra "pageType", -1 when absent; 1 picks the wait-pay broadcast on cancel and 0
     * picks the cancel-page refresh on delete.
     */
    private int pageType = -1;

    /**
     * Refreshed from the adapter's first item on every child click; it stays null until the first
     * click.
     */
    private OrderDetailResponse.Order selectedOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_detail);
        // Binding must come before initViews, which touches titleTV, toolbarRL, loadLayout and
        // recyclerView.
        ButterKnife.bind(this);

        statusBarHelper = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBarHelper.init();

        presenter = new OrderDetailPresenter(this);

        // initViews creates the adapter, so it has to run before setupClickListeners attaches the
        // listener to it. readIntentExtras comes last so the load starts only after the sections
        // exist for onOrderDetailLoaded to fill.
        initViews();
        setupClickListeners();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the animator also ends it, but countdownEnded is still false unless zero was
        // reached, so a page closed mid-countdown does not open the cancel page.
        presenter.release();
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        if(statusBarHelper != null) {
            statusBarHelper.destroy();
        }
    }

    /**
     * 跳转到取消页
     */
    public void navigateToCancel(int orderId, String sn) {
        // The id goes in as an int extra under "order_id", unlike the string this page reads for
        // the same key.
        Intent intent = new Intent(this, CancelOderActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_sn", sn);
        startActivity(intent);
        // Finishing here removes the detail page from the back stack, so backing out of the cancel
        // page skips it.
        finish();
    }

    private void initViews() {

        titleTV.setText(getResources().getString(R.string.order_info_lable));

        ViewGroup.MarginLayoutParams toolbarLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Pushes the toolbar down by the status-bar height so it sits below the bar that
        // ImmersionBar draws over.
        toolbarLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(toolbarLayoutParams);

        // The loading overlay stays visible until the presenter reports either success or an
        // error.
        loadLayout.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        adapter = new OrderDetailAdapter(this, new ArrayList<OrderDetailItem>());
        headerSection = new OrderDetailItem(null, 1);
        bodySection = new OrderDetailItem(null, 2);
        footerSection = new OrderDetailItem(null, 3);
        // Insertion order fixes the positions: the header is index 0, which the click listener
        // reads to find the order.
        adapter.addData(headerSection);
        adapter.addData(bodySection);
        adapter.addData(footerSection);
        recyclerView.setAdapter(adapter);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both ids are read as strings and passed unchanged to the presenter; a missing extra
        // gives null.
        String orderId = getIntent().getStringExtra("order_id");
        String orderSn = getIntent().getStringExtra("order_sn");
        pageType = getIntent().getIntExtra("pageType", -1);
        presenter.loadOrderDetail(orderId, orderSn);
    }

    private void setupClickListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The order is always taken from the item at index 0, whichever section holds the
                // clicked view; every section shares the same detail, so the result is the same.
                OrderDetailItem item = (OrderDetailItem) NewOrderDetailActivity.this.adapter.getData().get(0);
                selectedOrder = item.getDetail().getData().get(0);
                switch (view.getId()) {
                    case R.id.cancelOperateBt://点击取消按钮
                        showCancelDialog(selectedOrder, false);
                        break;
                    case R.id.goPayBt://点击继续付款按钮
                        // When DateUtils2.isExpiredHalfHour reports the creation time as expired,
                        // the order is cancelled through the presenter with the expiry text as the
                        // reason. The outcome arrives in onOrderCancelled or onCancelError, and
                        // both close the page.
                        if (DateUtils2.isExpiredHalfHour(selectedOrder.getCreated_at())) {
                            ToastUtils.show(getBaseContext(), getBaseContext().getResources().getString(R.string.order_past));
                            presenter.cancelOrder(selectedOrder.getId(), selectedOrder.getSn(), getBaseContext().getResources().getString(R.string.order_past));
                        } else {
                            goSettlement(selectedOrder);
                        }
                        break;
                    case R.id.startServiceBt://点击开始服务按钮
                        showStartDialog(selectedOrder);
                        break;
                    case R.id.underwayBt://点击完成服务按钮
                        showFinishDialog(selectedOrder);
                        break;
                    case R.id.waiServiceCancelOrderBt:
                        // The paid-cancellation wording is used only when isWithinHours(24, ...)
                        // holds for the contact's send time. Both wordings lead to the same cancel
                        // page.
                        boolean beenToConfirm = DateUtils2.isWithinHours(24, selectedOrder.getContact().getSend_time());
                        if (beenToConfirm) {//点击等待服务页面取消订单按钮
                            showCancelDialog(selectedOrder, true);
                        } else {
                            showCancelDialog(selectedOrder, false);
                        }
                        break;
                    case R.id.addCommentBt://追加评论按钮
                        openAppraise(true);
                        break;
                    case R.id.commentBt://获取评论按钮
                        openAppraise(false);
                        break;
                    case R.id.deleteOrderBt://删除订单按钮
                        showDeleteDialog(selectedOrder);
                        break;
                    case R.id.againByBt://再次购买
                        reorder(selectedOrder);
                        break;
                    case R.id.cancelAgainByBt://取消后再次购买
                        reorder(selectedOrder);
                        break;
                    case R.id.callStoreBtLL:
                        // ACTION_CALL needs CALL_PHONE. When it is missing, request code 1 makes
                        // onRequestPermissionsResult reopen the stylist call dialog after a grant.
                        if (PermissionUtils.hasPermission(NewOrderDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                            showCallDialog(true);//联系门店按钮
                        } else {
                            PermissionUtils.requestPermission(NewOrderDetailActivity.this, Manifest.permission.CALL_PHONE, 1);
                        }
                        break;
                    case R.id.callServiceBtLL:
                        // Request code 2 marks the hotline variant, so a grant in
                        // onRequestPermissionsResult reopens the dialog with
                        // showCallDialog(false).
                        if (PermissionUtils.hasPermission(NewOrderDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                            showCallDialog(false);//客服热线按钮
                        } else {
                            PermissionUtils.requestPermission(NewOrderDetailActivity.this, Manifest.permission.CALL_PHONE, 2);
                        }
                        break;
                    case R.id.copyOrderSnTV:
                        // The toast is shown before the copy. The clip carries the order sn, not
                        // its numeric id, under the label "order_id".
                        ToastUtils.show(getBaseContext(), getResources().getString(R.string.yet_copy_clipboard));
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("order_id", selectedOrder.getSn()));
                        break;

                }
            }
        });

    }

    /**
     * Reorders only single-product orders. A null order or an empty or null product list does
     * nothing; two or more products show a toast and nothing else. For one product, its id becomes
     * a string extra along with the seller id.
     */
    private void reorder(OrderDetailResponse.Order order) {
        if(order != null) {
            Intent orderIntent = new Intent(NewOrderDetailActivity.this, OrderConfirmActivity.class);
            List<OrderDetailResponse.Order.OrderProductBean> base = order.getOrder_product();
            if (base != null && !base.isEmpty()) {
                if (base.size() > 1) {
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.subject_activity_not_buy));
                } else {
                    orderIntent.putExtra("product_id", String.valueOf(base.get(0).getId()));
                    orderIntent.putExtra("storeId", order.getSeller_id());
                    startActivity(orderIntent);
                }
            }
        }
    }

    /***
     * 进入评价页面
     *
     * @param isAppendComment 是否追加评论
     */
    private void openAppraise(boolean isAppendComment) {
        Intent intent = new Intent(NewOrderDetailActivity.this, AppraiseActivity.class);
        // The product and stylist-name extras are added only when the first list entry exists. The
        // order id is always sent, as a string.
        List<OrderDetailResponse.Order.OrderProductBean> base = selectedOrder.getOrder_product();
        if (base != null && base.size() > 0) {
            OrderDetailResponse.Order.OrderProductBean product = base.get(0);
            if (product != null) {
                intent.putExtra("product", ProductMapper.fromOrderBean(product));
            }
        }
        intent.putExtra("order_id", String.valueOf(selectedOrder.getId()));
        List<OrderDetailResponse.Stylist> stylist = selectedOrder.getStylist();
        if (stylist != null && stylist.size() > 0) {
            OrderDetailResponse.Stylist stylistResponse = stylist.get(0);
            if (stylistResponse != null) {
                intent.putExtra("stylistName", stylistResponse.getReal_name());
            }
        }
        intent.putExtra("isAppendComment", isAppendComment);
        startActivity(intent);
        // Closes the detail page, so finishing a service here lands on the appraise page and
        // backing out of it skips this screen.
        finish();
    }

    /**
     * 倒数计时，结束后跳转到取消页
     *
     * @param dateFuture 倒数秒数
     * @param time       倒数对应的TextView
     */
    public void startCountdown(final OrderDetailResponse.Order order, final TextView time, final int dateFuture) {

        // Counts seconds down to zero over dateFuture seconds in real time. For example, 90 gives
        // a 90 000 ms linear run whose values step from 90 to 0. The value must be non-negative,
        // since setDuration rejects a negative length, and below 2 147 484 so the millisecond
        // product fits in an int.
        countdownAnimator = ValueAnimator.ofInt(dateFuture, 0);
        countdownAnimator.setDuration(dateFuture * 1000);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int remainingTime = (Integer) animation.getAnimatedValue();
                if (remainingTime <= 0) {
                    // Only a frame at zero sets the flag. A run cut short by cancel leaves it
                    // false, since onAnimationStart reset it when the run began.
                    countdownEnded = true;
                }
                // The whole-second value is passed to DateUtils2.formatMinutesSeconds, which
                // receives each value in turn from dateFuture down to 0.
                time.setText(DateUtils2.formatMinutesSeconds(remainingTime));
            }
        });
        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                countdownEnded = false;
                time.setText(DateUtils2.formatMinutesSeconds(dateFuture));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback fires after a natural finish and after cancel(), so the text is
                // cleared in both cases, but navigation happens only when zero was reached.
                time.setText("00:00");
                if (countdownEnded) {
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.order_past));
                    // This toasts the expiry message and replaces this page with the cancel page
                    // for the same order.
                    navigateToCancel(order.getId(),order.getSn());
                }
                LogUtils.debug("dev", "onAnimationEnd---");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        countdownAnimator.start();
    }

    private void callStylist() {
        // Dials the first stylist's mobile with a "tel:" prefix, falling back to the fixed service
        // number when there is no stylist entry or the mobile is empty. The caller must already
        // hold CALL_PHONE.
        if (selectedOrder != null) {
            String phone = "";
            List<OrderDetailResponse.Stylist> base = selectedOrder.getStylist();
            if (base != null && base.size() > 0) {
                OrderDetailResponse.Stylist base2 = base.get(0);
                if (base2 != null && !TextUtils.isEmpty(base2.getMobile())) {
                    phone = "tel:" + base2.getMobile();
                }
            }
            if (TextUtils.isEmpty(phone)) {
                phone = "tel:4000000000";
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse(phone));
            startActivity(intent);
        } else {
            ToastUtils.show(getBaseContext(), getBaseContext().getString(R.string.stylist_phone_empty));
        }
    }


    private void showCallDialog(final boolean isStylist) {
        // The same dialog serves both numbers. The text shows getStylistPhone's result for the
        // stylist, or the fixed display form of the service number otherwise.
        View callView = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_call_phone, null);
        TextView contentTV = (TextView) callView.findViewById(R.id.contentTV);
        if (isStylist) {
            contentTV.setText(getStylistPhone() + "");
        } else {
            contentTV.setText("400-000-0000");
        }
        callView.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDialog.dismiss();
            }
        });
        callView.findViewById(R.id.callBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before dialling, so it is not left on screen behind the
                // call.
                callDialog.dismiss();
                if (isStylist) {
                    callStylist();
                } else {
                    callService();
                }
            }
        });
        callDialog = new AlertDialog.Builder(this).setView(callView).setCancelable(true).create();
        callDialog.show();
        // Size and background are set after show(), once the dialog's window has been created.
        callDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = callDialog.getWindow().getAttributes();
        // The width is the screen width minus DisplayUtils.dp2px(60); for example, if that returns
        // 180 on a 1080-pixel-wide screen, the dialog is 900 pixels wide. The height follows the
        // content.
        lp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        callDialog.getWindow().setAttributes(lp);
    }

    private void callService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void showFinishDialog(final OrderDetailResponse.Order order) {
        View finishView = getLayoutInflater().inflate(R.layout.dialog_new_start_service, null);
        TextView describeTV = (TextView) finishView.findViewById(R.id.describeTV);
        describeTV.setText(getResources().getString(R.string.service_finish_describe));

        // In this layout the view with id startBt is relabelled as the cancel action and the one
        // with id cancelBt as the confirm action.
        Button cancelBt = (Button) finishView.findViewById(R.id.startBt);
        cancelBt.setText(getResources().getString(R.string.cancel));
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishServiceDialog.dismiss();
            }
        });
        Button finishBt = (Button) finishView.findViewById(R.id.cancelBt);
        finishBt.setText(getResources().getString(R.string.confirm_service_finish));
        finishBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishServiceDialog.dismiss();
                // The finish request goes through finishService, which skips a null order; the
                // presenter then reports back in onServiceFinished or onServiceFinishError.
                finishService(order);
            }
        });

        finishServiceDialog = new AlertDialog.Builder(this)
                .setView(finishView)
                .setCancelable(true)
                .create();

        finishServiceDialog.show();
        finishServiceDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        finishServiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = finishServiceDialog.getWindow().getAttributes();
        lp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        finishServiceDialog.getWindow().setAttributes(lp);
    }

    private void showDeleteDialog(final OrderDetailResponse.Order order) {
        // A null order shows no dialog at all.
        if(order != null) {
            View finishView = getLayoutInflater().inflate(R.layout.dialog_new_start_service, null);
            TextView describeTV = (TextView) finishView.findViewById(R.id.describeTV);
            describeTV.setText(getResources().getString(R.string.delete_order_describe));

            Button cancelBt = (Button) finishView.findViewById(R.id.startBt);
            cancelBt.setText(getResources().getString(R.string.cancel));
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });
            Button deleteBt = (Button) finishView.findViewById(R.id.cancelBt);
            deleteBt.setText(getResources().getString(R.string.confirm_service_finish));
            deleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                    // The result comes back in onOrderDeleted, which broadcasts a refresh and
                    // closes the page, or in onDeleteError, which only toasts.
                    presenter.deleteOrder(order.getId(), order.getSn());
                }
            });

            deleteDialog = new AlertDialog.Builder(this)
                    .setView(finishView)
                    .setCancelable(true)
                    .create();

            deleteDialog.show();
            deleteDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams lp = deleteDialog.getWindow().getAttributes();
            lp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            deleteDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * 获取发型师手机号码，没有时返回客服热线
     */
    private String getStylistPhone() {
        String phone = "";
        // Without a selected order, a stylist entry or a non-empty mobile, the fixed display
        // number below is returned, so the result is never empty.
        if (selectedOrder != null) {
            List<OrderDetailResponse.Stylist> base = selectedOrder.getStylist();
            if (base != null && base.size() > 0) {
                OrderDetailResponse.Stylist base2 = base.get(0);
                if (base2 != null) {
                    phone = base2.getMobile();
                }
            }
        }
        if (TextUtils.isEmpty(phone)) {
            phone = "400-000-0000";
        }
        return phone;
    }

    private void finishService(OrderDetailResponse.Order order) {
        if(order != null) {
            presenter.finishService(order.getId(), order.getSn());
        }
    }

    private void goSettlement(OrderDetailResponse.Order order) {
        Intent intent = new Intent(NewOrderDetailActivity.this, SettlementActivity.class);
        // The amount, sn and id are passed to the settlement page. The first product's id and name
        // are added only when that entry exists, and this page stays open underneath.
        intent.putExtra("NeedToPay", order.getNeed_to_pay());
        intent.putExtra("coupon_sn", order.getSn());
        intent.putExtra("orderId", order.getId());
        List<OrderDetailResponse.Order.OrderProductBean> base = order.getOrder_product();
        if (base != null && base.size() > 0) {
            OrderDetailResponse.Order.OrderProductBean base2 = base.get(0);
            if (base2 != null) {
                intent.putExtra("currProId", base2.getId());
                intent.putExtra("currProName", base2.getProduct_name());
            }
        }
        startActivity(intent);
    }


    private void showStartDialog(final OrderDetailResponse.Order order) {
        View finishView = getLayoutInflater().inflate(R.layout.dialog_new_start_service, null);
        // Unlike the finish and delete dialogs, the layout's buttons keep their own roles here:
        // startBt starts the service and cancelBt only closes the dialog.
        finishView.findViewById(R.id.startBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startServiceDialog.dismiss();
                // The start request is sent as presenter.confirmOrder; success arrives in
                // onOrderConfirmed.
                startService(order);
            }
        });
        finishView.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startServiceDialog.dismiss();
            }
        });
        startServiceDialog = new AlertDialog.Builder(this)
                .setView(finishView)
                .setCancelable(true)
                .create();

        startServiceDialog.show();
        startServiceDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        startServiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = startServiceDialog.getWindow().getAttributes();
        lp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        startServiceDialog.getWindow().setAttributes(lp);
    }


    private void startService(OrderDetailResponse.Order order) {
        if(order != null) {
            presenter.confirmOrder(order.getId(), order.getSn());
        }
    }

    /**
     * 显示取消订单提示窗
     *
     * @param paied 是否已经支付
     */
    private void showCancelDialog(final OrderDetailResponse.Order order, boolean paied) {
        View dialog = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_cancel_order, null);
        TextView contentTV = (TextView) dialog.findViewById(R.id.contentTV);
        // The flag only picks the wording; both variants lead to the cancel page through the same
        // button.
        if (paied) {
            contentTV.setText(getBaseContext().getResources().getString(R.string.cancel_order_payment_cotent));
        } else {
            contentTV.setText(getBaseContext().getResources().getString(R.string.cancel_order_not_payment_cotent));
        }
        dialog.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                // Confirming does not cancel here; it only opens the cancel page, which also
                // closes this one.
                navigateToCancel(order.getId(), order.getSn());
            }
        });
        dialog.findViewById(R.id.notCancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog = new AlertDialog.Builder(this)
                .setView(dialog)
                .setCancelable(true)
                .create();
        cancelDialog.show();
        cancelDialog.getWindow().setWindowAnimations(R.style.anima_dialog_order_list);
        cancelDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = cancelDialog.getWindow().getAttributes();
        lp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cancelDialog.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.backIB})
    public void backOnClick() {
        onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 1 and 2 match the stylist and hotline permission requests made in the
        // click listener; any other code is ignored.
        if (requestCode == 1) {
            if (PermissionUtils.allGranted(grantResults)) {
                this.showCallDialog(true);
            } else {
                ToastUtils.show(getBaseContext(), getResources().getString(R.string.not_permission_call_phone));
            }
        } else if (requestCode == 2) {
            if (PermissionUtils.allGranted(grantResults)) {
                this.showCallDialog(false);
            } else {
                ToastUtils.show(getBaseContext(), getResources().getString(R.string.not_permission_call_phone));
            }
        }
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailResponse detail) {
        // The loading overlay is hidden on both success and error, so the list becomes visible
        // either way.
        loadLayout.setVisibility(View.GONE);
        headerSection.setDetail(detail);
        bodySection.setDetail(detail);
        footerSection.setDetail(detail);
        // The three section objects keep their positions, so a full data refresh is enough to
        // redraw them with the new detail.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailError(String error) {
        loadLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getBaseContext(), error);
        }
    }

    @Override
    public void onOrderConfirmed(int id) {
        // The list screen learns of the change through a local broadcast action string, and this
        // page then closes.
        Intent startServiceIntent = new Intent("NewOrderListMainFragment.startService");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(startServiceIntent);
        finish();
    }

    @Override
    public void onConfirmError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getBaseContext(), error);
        }
    }

    @Override
    public void onOrderCancelled(int id) {
        // Only pageType 1 sends the wait-pay action; any other value, including the -1 default,
        // sends the wait-service action.
        if (pageType==1) {
            Intent waitPayCancelOrderIntent = new Intent("NewOrderListMainFragment.waitPayCancelOrder");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(waitPayCancelOrderIntent);
        }else{
            Intent waitServiceCancelOrderIntent = new Intent("NewOrderListMainFragment.waitSerivceCancelOrder");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(waitServiceCancelOrderIntent);
        }
        finish();
    }

    @Override
    public void onCancelError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getBaseContext(), error);
        }
        // The page closes even when cancelling failed, after showing any non-empty message.
        finish();
    }

    @Override
    public void onServiceFinished(int id) {
        Intent serviceFinishIntent = new Intent("NewOrderListMainFragment.serviceFinish");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(serviceFinishIntent);
        // After the broadcast, the appraise page opens for selectedOrder and this page closes; it
        // is not reopened as an append comment.
        openAppraise(false);
    }

    @Override
    public void onServiceFinishError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getBaseContext(), error);
        }
    }

    @Override
    public void onOrderDeleted(int id) {

        // pageType 0 refreshes only the cancelled list; every other value refreshes the all-orders
        // list.
        if (pageType==0) {
            Intent refreshIntent = new Intent("NewOrderListMainFragment.refreshCancelPage");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(refreshIntent);
        }else{
            Intent refreshIntent = new Intent("NewOrderListMainFragment.refreshAllPage");
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(refreshIntent);
        }
        finish();
    }

    @Override
    public void onDeleteError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getBaseContext(), error);
        }
    }
}
