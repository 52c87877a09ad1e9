/*
 * Lets the user pick a payment channel for an existing order and start that payment, with a
 * countdown that opens the failed-payment screen when time runs out. onCreate reads the order
 * details from the launching Intent, records them on the application instance, builds the views
 * and starts the countdown. Tapping a channel row only sets payType and toggles the tick icons.
 * The confirm button then either opens the school payment screen or asks the server for payment
 * data and hands it to Alipay or WeChat. After an accepted tap the confirm button stays disabled
 * until a pay request fails.
 */
package com.ellano.app.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.ellano.app.R;
import com.ellano.app.alipay.AlipayLauncher;
import com.ellano.app.alipay.PayOrder;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.Contact;
import com.ellano.app.bean.User;
import com.ellano.app.citylist.City;
import com.ellano.app.entity.Order;
import com.ellano.app.presenter.DetachablePresenter;
import com.ellano.app.presenter.PresenterView;
import com.ellano.app.main.MainActivity;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 支付 选择
 */
public class SettlementActivity extends BaseActivity implements View.OnClickListener, PresenterView {
    private TextView backButton;
    /**
     * Set to "WECHAT" by initViews and changed to "ALIPAY" or "MXD" by row taps; requestPayment
     * adds a gateway parameter only for ALIPAY and WECHAT.
     */
    private String payType = "";
    /**
     * Amount string from the Intent, shown as the total and passed to Alipay with a leading ￥
     * removed.
     */
    private String needToPay;
    private String marketPrice;
    private TextView totalPriceText;
    private ImageView weixinCheckbox;
    private ImageView alipayCheckbox;
    private ImageView zhywtCheckbox;
    private TextView schoolCheckbox;

    private RelativeLayout weixinPayLayout;
    private RelativeLayout alipayPayLayout;
    private RelativeLayout zhywtPayLayout;
    private RelativeLayout schoolPayLayout;
    private Button confirmPayButton;
    private City city;
    private Intent intent;
    private Context context;
    private boolean submitting = false;
    private String orderId;
    private int currProId;
    private String currProName;
    private String serviceForm;
    private boolean useBalance;
    private String couponSn;
    private String outTradeNo;
    private Contact contact;
    private String createDate;
    private TextView countDownText;
    private ImageView loadingIcon;

    private boolean countdownFinished;
    /**
     * Kept so onDestroy can detach its listeners and cancel it.
     */
    private ValueAnimator countdownAnimator;
    private DetachablePresenter payStateHelper;
    /**
     * Time of the last accepted confirm tap in epoch milliseconds; it starts at 0, so the first
     * tap always passes the 2000 ms check.
     */
    long lastClickTime;//上次点击时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        payStateHelper = new DetachablePresenter(this, getBaseContext());
        intent = getIntent();
        context = this;

        needToPay = intent.getStringExtra("NeedToPay");
        marketPrice = intent.getStringExtra("marketPrice");
        currProId = intent.getIntExtra("currProId", 0);
        currProName = intent.getStringExtra("currProName");
        serviceForm = intent.getStringExtra("service_form");
        useBalance = intent.getBooleanExtra("isUseBalance", false);
        couponSn = intent.getStringExtra("coupon_sn");
        createDate = intent.getStringExtra("create_date");
        // The order id arrives as an int (0 when missing) and is kept as a string because it is
        // appended to the pay URL; the Order below parses it back.
        orderId =intent.getIntExtra("orderId", 0)+"";
        EllanoApplication.getInstance().robOrder = intent.getBooleanExtra("rob_order", false);
        contact = buildContactFromIntent();

        // Each time this screen is created, a new Order holding the id, amount, staff name and
        // coupon sn replaces any earlier currentOrder on the application instance.
        EllanoApplication.getInstance().currentOrder = new Order();
        EllanoApplication.getInstance().currentOrder.setId(Integer.valueOf(orderId));
        EllanoApplication.getInstance().currentOrder.setNeed_to_pay(needToPay);
        EllanoApplication.getInstance().currentOrder.setStaff_real_name(currProName);
        EllanoApplication.getInstance().currentOrder.setSn(couponSn);
        city = LoginUtils.getSelectedCity(this);
        initViews();
        // startCountdown writes to countDownText, which initViews looks up, so initViews must run
        // first.
        startCountdown();


    }

    private void startCountdown() {
        // Uses a default window of 1800 seconds (30:00) when no creation date was passed;
        // otherwise the remaining time derived from create_date replaces it.
        int seconds = 30 * 60;
        if (!TextUtils.isEmpty(createDate)) {
            seconds = (int) (DateUtils2.getRemainingMillis(createDate) / 1000);
        }
        // Counts the value from seconds down to 0 over the same number of seconds; the linear
        // interpolator makes each real second lower the value by one.
        ValueAnimator animator = ValueAnimator.ofInt(seconds, 0);
        animator.setDuration(seconds * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // Pads minutes and seconds to two digits, so a value of 754 gives 12 and 34 and
                // shows as 12:34.
                int minutes = value / 60;
                String mm = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                int seconds = value % 60;
                String ss = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                countDownText.setText("请在" + mm + ":" + ss + "完成支付");
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                countdownFinished = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                countDownText.setText("请在0:0完成支付");
                countdownFinished = true;
                // Reaching zero opens the failed-payment screen and closes this one.
                onPayTimeout();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        countdownAnimator = animator;
        animator.start();
    }

 /**
  * Asks the server for payment parameters for the given order and channel, then starts the
  * matching SDK. For order "123" the URL ends in "123?action=link"; nick is added when a user is
  * stored, and gateway is set to alipay.mobile or wechat.app. A network error hides the loading
  * icon and enables the confirm button again so the user can retry.
  */
 private void requestPayment(final String orderId1, final String payType){
     String url = ApiUrls.ORDER_PAY_URL + orderId1 + "?action=link";
        // Both callbacks hide this again as their first step.
        loadingIcon.setVisibility(View.VISIBLE);
     GetRequest<String> request = OkGo.get(url);
     LogUtils.log("http", url);
     User user = UserStorage.getUser(getApplicationContext());
     if (user != null) {
         request.params("nick", user.nick);
     }
     if ("ALIPAY".equalsIgnoreCase(payType)) {
         request.params("gateway", "alipay.mobile");
     } else if ("WECHAT".equalsIgnoreCase(payType)) {
         request.params("gateway", "wechat.app");
     }
     request.execute(new StringCallback() {
         @Override
         public void onError(Response<String> response) {
             super.onError(response);
             loadingIcon.setVisibility(View.GONE);
             confirmPayButton.setClickable(true);
             ToastUtils.show(getBaseContext(), "网络异常");
         }

         @Override
         public void onSuccess(Response<String> response) {
                loadingIcon.setVisibility(View.GONE);
                try {
                    String res = response.body();
                    LogUtils.log("http", "toPay----" + res);
                    JSONObject result = new JSONObject(res);
                    // Success is a raw substring match on "error_response":false with no spaces.
                    // Any other body shows a toast and enables the confirm button again. A body that is not valid
                    // JSON already throws on the line above.
                    if (res.contains("\"error_response\":false")) {
                        JSONObject rs = result.getJSONObject("response");
                        if ("ALIPAY".equalsIgnoreCase(payType)) {
                            // The server's out_trade_no becomes the Alipay trade number, and the
                            // staff name passed in as currProName becomes the order subject.
                            outTradeNo = rs.getString("out_trade_no");
                            PayOrder order = new PayOrder();
                            order.subject = currProName;
                            if (needToPay != null && needToPay.trim() != "") {
                                // Only the first character is dropped, so "￥99.00" becomes
                                // "99.00"; a value without ￥ is sent unchanged.
                                if (needToPay.contains("￥")) {
                                    order.amount = needToPay.substring(1);
                                } else {
                                    order.amount = needToPay;
                                }

                            }
                            order.tradeNo = outTradeNo;
                            new AlipayLauncher(SettlementActivity.this, order).launch();
                            // This screen closes right after Alipay is launched, so the confirm
                            // button is not enabled again on this path.
                            finish();
                        } else if ("WECHAT".equalsIgnoreCase(payType)) {

                            // The uri object carries the seven fields copied into PayReq below; a
                            // missing key throws and is handled by the catch block.
                            JSONObject uri = rs.getJSONObject("uri");
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            finish();
                            // Before sending, WeChat must be installed and must report an API
                            // level at or above the SDK's payment minimum; if either check fails,
                            // a centred toast is shown and nothing is sent.
                            if(!api.isWXAppInstalled()){
                                Toast toast = Toast.makeText(context,
                                        "没有安装微信", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            //如果手机上当前版本不支持发送,提示
                            if(api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT){
                                Toast toast = Toast.makeText(context,
                                        "当前版本不支持支付功能", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            PayReq req = new PayReq();
                            req.appId = uri.getString("appid");
                            req.nonceStr = uri.getString("noncestr");
                            req.partnerId = uri.getString("partnerid");
                            req.prepayId = uri.getString("prepayid");
                            req.timeStamp = uri.getString("timestamp");
                            req.packageValue = uri.getString("package");
                            req.sign = uri.getString("sign");
                            api.sendReq(req);
                            LogUtils.log("http", "调起微信支付" + req);
                        }

                    } else {
                        ToastUtils.show(getBaseContext(), "支付失败");
                        confirmPayButton.setClickable(true);
                    }
                } catch (Exception e) {
                    // Any parse or key failure in the response is printed, shown as a toast, and
                    // the confirm button is enabled again.
                    e.printStackTrace();
                    ToastUtils.show(getBaseContext(), "支付失败");
                    confirmPayButton.setClickable(true);
                }
            }
     });

 }

    // 倒计时结束
    private void onPayTimeout() {
         gotoPayFailed();
    }

    /**
     * Opens PayfalseActivity and closes this screen.
     */
    private void gotoPayFailed() {
        startActivity(new Intent(this, PayfalseActivity.class));
        finish();
    }

    /**
     * Copies the five contact.* extras into a new Contact; a missing extra leaves that field null.
     */
    private Contact buildContactFromIntent() {

        Contact contact = new Contact();
        contact.consignee = intent.getStringExtra("contact.cons");
        contact.mobile = intent.getStringExtra("contact.mob");
        contact.address = intent.getStringExtra("contact.add");
        contact.send_time = intent.getStringExtra("contact.time");
        contact.postscript = intent.getStringExtra("contact.postscript");
        return contact;
    }

    private void initViews() {
        weixinCheckbox = (ImageView) findViewById(R.id.weixin_checkbox);
        alipayCheckbox = (ImageView) findViewById(R.id.alipay_checkbox);
        zhywtCheckbox = (ImageView) findViewById(R.id.zhywt_checkbox);
        schoolCheckbox = (TextView) findViewById(R.id.school_checkbox);
        backButton = (TextView) findViewById(R.id.back_btn);
        countDownText = (TextView) findViewById(R.id.countDownTV);
        totalPriceText = (TextView) findViewById(R.id.total_price_value);
        confirmPayButton = (Button) findViewById(R.id.confirm_to_pay_btn1);
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        // The zhywt tick starts hidden, and no case in onClick makes it visible.
        zhywtCheckbox.setVisibility(View.GONE);
        // ORs the underline flag into the existing paint flags instead of replacing them.
        schoolCheckbox.getPaint().setFlags(schoolCheckbox.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // WeChat is the channel used when the user taps confirm without choosing a row.
        payType = "WECHAT";
        // 初始支付平台


        weixinPayLayout = (RelativeLayout) findViewById(R.id.weixin_pay_layout);
        alipayPayLayout = (RelativeLayout) findViewById(R.id.alipay_pay_layout);
        zhywtPayLayout = (RelativeLayout) findViewById(R.id.zhywt_pay_layout);
        schoolPayLayout = (RelativeLayout) findViewById(R.id.school_pay_layout);

        weixinPayLayout.setOnClickListener(this);
        alipayPayLayout.setOnClickListener(this);
        zhywtPayLayout.setOnClickListener(this);
        schoolPayLayout.setOnClickListener(this);
        zhywtCheckbox.setOnClickListener(this);
        weixinCheckbox.setOnClickListener(this);
        alipayCheckbox.setOnClickListener(this);
        // The school link opens SchoolPayActivity directly and closes this screen, bypassing
        // payType and the confirm button.
        schoolCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SchoolPayActivity.class);
                startActivity(intent);
                finish();
            }
        });

        backButton.setOnClickListener(this);
        confirmPayButton.setOnClickListener(this);
        System.out.println("支付" + confirmPayButton);

        if (needToPay != null && needToPay.trim() != "") {
            totalPriceText.setText(needToPay);
            System.out.println("应付金额---" + needToPay);
        }

    }

    /**
     * Sends the order-list refresh broadcast, then opens MainActivity with fragmentType 2 and
     * closes this screen.
     */
    private void returnToMain() {

        sendRefreshBroadcast();

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fragmentType", 2);
        startActivity(intent);
        finish();
    }

    /**
     * A local broadcast reaches only receivers registered with LocalBroadcastManager in this
     * process.
     */
    private void sendRefreshBroadcast() {
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(new Intent("NewOrderListMainFragment.refresh"));
    }

    // 返回键
    @Override
    public void onBackPressed() {

        // After the default back handling, the user is still sent to the main screen so the order
        // list refreshes.
        super.onBackPressed();
        returnToMain();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alipay_pay_layout: // 支付宝
                System.out.println("点击了支付宝支付");
                payType = "ALIPAY";
                weixinCheckbox.setVisibility(View.GONE);
                alipayCheckbox.setVisibility(View.VISIBLE);
                zhywtCheckbox.setVisibility(View.GONE);
                break;


            case R.id.weixin_pay_layout: // 微信
                System.out.println("点击了微信支付");
                weixinCheckbox.setVisibility(View.VISIBLE);
                alipayCheckbox.setVisibility(View.GONE);
                zhywtCheckbox.setVisibility(View.GONE);
                payType = "WECHAT";
                break;
            case R.id.school_pay_layout:
                // "MXD" makes confirm open SchoolPayActivity instead of calling the server, and
                // all three ticks are hidden.
                payType = "MXD";
                weixinCheckbox.setVisibility(View.GONE);
                alipayCheckbox.setVisibility(View.GONE);
                zhywtCheckbox.setVisibility(View.GONE);
                break;

            case R.id.back_btn: // 返回
                returnToMain();
                break;
            case R.id.confirm_to_pay_btn1:/**
             * 立即支付的按钮
             */
                long curTime = System.currentTimeMillis();
                long timeD = curTime - lastClickTime;
                // A tap within 2000 ms of the last accepted tap only shows the loading icon and a
                // toast, and it does not move lastClickTime. For example, after a tap accepted at
                // 10000 ms, a tap at 11500 ms is rejected and a tap at 12100 ms is accepted.
                if (timeD <= 2000) {
                    loadingIcon.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "订单已提交，请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    lastClickTime = curTime;
                    if (payType.equals("MXD")) {
                        startActivity(new Intent(context, SchoolPayActivity.class));
                        finish();
                    } else {
                        requestPayment(orderId, payType);
                    }
                    // Disabled after an accepted tap on both branches, so later taps do not
                    // reach this handler until a pay request fails.
                    confirmPayButton.setClickable(false);
                    System.out.println("不能点啦");

                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that onCreate created with this activity as its view.
        payStateHelper.release();
        // Listeners are removed before cancel because cancel also ends the animator; otherwise
        // onAnimationEnd would run and open the failed-payment screen while this one is being
        // destroyed.
        if (countdownAnimator != null) {
            countdownAnimator.removeAllListeners();
            countdownAnimator.cancel();
        }
    }
}
