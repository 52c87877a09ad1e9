/*
 * Shows a link passed in the "adLink" extra in a WebView under a title bar. It intercepts in-page
 * navigation so that payment, login, store and product links open native screens, and other links
 * stay in the page. It can also share the current page to WeChat. onCreate and onNewIntent both
 * call loadAdLink and then initWebView. loadAdLink resets shareInfo and records any plid query
 * value on the application object, and initWebView installs the clients and loads the page through
 * loadPageWithParams. shareInfo is the shared share state: it starts from resource defaults, takes
 * the link of each pass-through navigation, and is overridden by JSON read from the page just
 * before each share.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.citylist.City;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.Share;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.SystemUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.Cookie;

import java.util.List;

/**
 * The lint suppression covers the JsBridge object that initWebView registers with the WebView.
 */
@SuppressLint("JavascriptInterface")
public class AdDetailActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.share)
    ImageView shareIV;
    @BindView(R.id.ad_detail_web)//网页
            WebView mWebView;
    /**
     * Recreated with defaults by initShareInfo on each intent and on each pass-through navigation,
     * so overrides applied for an earlier page do not carry over.
     */
    private Share shareInfo;
    private String adLink;// 传进来的地址
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    /**
     * Set when a login link is intercepted. The next history update clears it and reloads the page
     * once. Any intercepted URL clears it first.
     */
    private boolean reloadAfterLogin = false;
    private ImmersionBar immersionBar;
    private AlertDialog shareDialog;
    /**
     * Passed as the WeChat request scene: the share_weixin button sets 0 and share_weixin_circle
     * sets 1.
     */
    private int shareScene;

    String shareDesc;// Html5 callback options description
    /**
     * Filled from the page's share-title meta tag by JsBridge.showDescription2 after each page
     * load; shareImgUrl comes likewise from showDescription3.
     */
    String shareTitle;
    String shareImgUrl;

    /**
     * Resets shareInfo, makes adLink its link and records any plid. It then shows the top bar
     * unless the hideToobar extra is true, so the bar is shown when the extra is absent. It must
     * run before initWebView, which loads adLink.
     */
    private void loadAdLink() {
        initShareInfo();
        Intent intent = getIntent();
        adLink = intent.getStringExtra("adLink");
        LogUtils.debug("AdDetail", "link=" + adLink);
        savePlid(adLink);
        shareInfo.setLink(adLink);

        boolean hideToolbar = intent.getBooleanExtra("hideToobar", false);
        if (hideToolbar)
            topBar.setVisibility(View.GONE);
        else topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Opens SettlementActivity with the amount to pay, sn, contact fields and order id, plus the
     * first product's id and name, then finishes this screen. It needs order_product to be
     * non-empty and contact to be present.
     */
    private void goToSettlement(OrderDetailResponse.Order order) {
        OrderDetailResponse.Order.OrderProductBean productBean = (OrderDetailResponse.Order.OrderProductBean) order.getOrder_product().get(0);
        Intent intent = new Intent();
        intent.putExtra("NeedToPay", order.getNeed_to_pay());
        intent.putExtra("coupon_sn", order.getSn());
        intent.putExtra("contact.cons", order.getContact().getConsignee());
        intent.putExtra("contact.mob", order.getContact().getMobile());
        intent.putExtra("contact.add", order.getContact().getAddress());
        intent.putExtra("contact.time", order.getContact().getSend_time());
        intent.putExtra("contact.postscript", order.getContact().getPostscript());
        if (productBean != null) {
            intent.putExtra("currProId", productBean.getId());
            intent.putExtra("currProName", productBean.getProduct_name());
        }

        intent.putExtra("orderId", order.getId());

        intent.setClass(this, SettlementActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Share to WeChat
     * 分享微信
     */
    private void shareToWeChat(Share share) {
        LogUtils.debug("AdDetail", "share=" + share.toString());
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.getLink();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = share.getTitle();
        msg.description = share.getDesc();
        // A bundled image is encoded first as the thumbnail, so the message still has one if the
        // image URL is not http(s) or the download fails.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_photo);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        if (share.getImgUrl().contains("http://") || share.getImgUrl().contains("https://")) {
            OkGo.get(share.getImgUrl()).execute(new BitmapCallback() {
                @Override
                public void onError(Response<Bitmap> response) {
                    super.onError(response);
                    sendToWeChat(msg);
                }

                @Override
                public void onSuccess(Response<Bitmap> response) {
                    try {
                        if (response.body() != null) {
                            // The downloaded image is scaled to a fixed 100x100 before being
                            // encoded as thumbnail bytes. Any exception here still sends the
                            // message with the bundled thumbnail.
                            Bitmap minThumb = Bitmap.createScaledBitmap(response.body(), 100, 100, true);
                            msg.thumbData = WXUtil.bmpToByteArray(minThumb, true);
                        }
                        sendToWeChat(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendToWeChat(msg);
                    }
                }
            });
        } else sendToWeChat(msg);
    }

    /**
     * Wraps the message in a request whose transaction is the current time in milliseconds and
     * whose scene is shareScene, then registers the app and sends the request through the WeChat
     * SDK.
     */
    private void sendToWeChat(WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareScene;

        IWXAPI api = WXAPIFactory.createWXAPI(AdDetailActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * Example: for "…/a?x=1&plid=42", the text after the last '?' is "x=1&plid=42". Its pairs are
     * "x=1" and "plid=42", so plid becomes 42. Only the first matching pair is used. A null link
     * or a non-numeric value throws inside the try, and plid keeps its old value.
     */
    private void savePlid(String link) {
        try {
            if (link.contains("plid=")) {
                String temp = link.substring(link.lastIndexOf("?") + 1);
                String[] temps = temp.split("&");
                for (int i = 0; i < temps.length; i++) {
                    String plidStr = temps[i];
                    if (plidStr.contains("plid=")) {
                        String[] plidPair = plidStr.split("=");
                        EllanoApplication.getInstance().plid = Integer.valueOf(plidPair[1]);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShareInfo() {
        shareInfo = new Share();
        shareInfo.setTitle(getResources().getString(R.string.adctivity_message1));
        shareInfo.setDesc(getResources().getString(R.string.adctivity_message2));
        shareInfo.setImgUrl("res://" + SystemUtils.getPackageName(getBaseContext()) + "/2131231395");
    }

    /**
     * Integer.valueOf throws NumberFormatException when storeId is not numeric, so the last path
     * segment must be a number.
     */
    private void openStoreDetail(String storeId) {
        Intent intent = new Intent(this, NewStoreDetailActivity.class);
        intent.putExtra("storeId", Integer.valueOf(storeId));
        startActivity(intent);
    }

    /**
     * Offsets the top bar by the status bar height so it sits below the status bar area.
     */
    private void adjustTopBarMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(params);
    }

    /**
     * The id is passed as a string extra, whereas openStoreDetail converts its id to an int.
     */
    private void openProductDetail(String productId) {
        Intent intent = new Intent(this, NewProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        startActivity(intent);
    }

    /**
     * Enables JavaScript, zoom and wide viewport, installs the navigation and title clients,
     * registers JsBridge, loads adLink and wires the back and share buttons. onNewIntent calls it
     * again, which replaces the clients and loads the new link.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach JsBridge as window.java_obj; onPageFinished calls it this way.
        mWebView.addJavascriptInterface(new JsBridge(), "java_obj");
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.requestFocus();
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (reloadAfterLogin) {
                    reloadAfterLogin = false;
                    view.reload();
                }
            }

            // 拦截页面内跳转，按链接类型打开对应的原生页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debug("AdDetail", "url=" + url);
                // Cleared on every intercepted URL, so only a login link followed by a history
                // update triggers the reload.
                reloadAfterLogin = false;
                // APK links are handed to the system through an ACTION_VIEW intent and are also
                // loaded in the page.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                    view.loadUrl(url);
                } else if (url.contains("action=pay_")) {
                    // Example: "…?action=pay_SN1" splits into two parts, and data[1] "SN1" is
                    // used. If nothing follows the marker, split yields one element and the text
                    // before the marker is used.
                    String[] data = url.split("action=pay_");
                    String orderNo = data.length > 0 && data.length < 2 ? data[0] : data[1];
                    payOrder(orderNo);
                } else if (url.contains("login?action=login")) {
                    reloadAfterLogin = true;
                    goToLogin();
                } else if (url.contains(ApiUrls.mmBaseUrl + "detail/shopping")) {
                    String productId = Uri.parse(url).getLastPathSegment();
                    LogUtils.debug("AdDetail", "productId=" + productId);
                    openStoreDetail(productId);
                } else if (url.contains(ApiUrls.mmBaseUrl + "detail")) {
                    // Takes everything after the last '/': ".../detail/345" gives "345", and a
                    // query string such as "?a=1" stays attached.
                    String productId = url.substring(url.lastIndexOf("/") + 1, url.length());
                    LogUtils.debug("AdDetail", "productId=" + productId);
                    openProductDetail(productId);
                } else {
                    // Other URLs stay in this WebView. shareInfo is reset so a share uses this URL
                    // with default text unless the page supplies share JSON.
                    initShareInfo();
                    shareInfo.setLink(url);
                    view.loadUrl(url);
                }

                // Returning true keeps the WebView from loading the URL itself. Only the apk and
                // fall-through branches call loadUrl.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each script hands one value to a JsBridge method: first the page markup, then
                // the content of the share-description, share-title and share-imgurl meta tags. A
                // missing meta tag makes querySelector return null, so that script throws in the
                // page and the field keeps its previous value.
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'));");
                view.loadUrl("javascript:window.java_obj.showDescription2(document.querySelector('meta[name=\"share-title\"]').getAttribute('content'));");
                view.loadUrl("javascript:window.java_obj.showDescription3(document.querySelector('meta[name=\"share-imgurl\"]').getAttribute('content'));");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the previous title stays shown.
                if (!TextUtils.isEmpty(title))
                    titleTV.setText(title);
            }
        });
        loadPageWithParams(adLink);
        backIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        shareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * App-host URLs get app, province_id, city_id and the qm_cookie value as datetime appended.
     * One specific URL is replaced by a fixed article link. Other URLs that already have a query
     * load unchanged, and the rest get app, province_id and city_id after '?'. Example: an
     * app-host URL ".../p?id=3" with province 1 and city 2 gains
     * "&app=android&province_id=1&city_id=2&datetime=" followed by the cookie value.
     */
    private void loadPageWithParams(String url) {
        City city = LoginUtils.getSelectedCity(this);
        if (isAppHost(url)) {
            String link;
            if (url.contains("?")) {
                link = url + "&app=android" + "&province_id=" + city.province_id + "&city_id=" + city.city_id + "&datetime=" + getQmCookie();
            } else {
                link = url + "?app=android" + "&province_id=" + city.province_id + "&city_id=" + city.city_id + "&datetime=" + getQmCookie();
            }
            LogUtils.debug("AdDetail", link);
            mWebView.loadUrl(link);
        } else if (url.contains("http://m.beautyapp.example/index_android.htm")) {
            mWebView.loadUrl("http://mp.weixin.qq.com/s?__biz=MzA4MzExNzc2Mg==&mid=504270162&idx=1&sn=983016e47e93b14d72cb96d834c3c692&scene=1&srcid=0517eb2Lpt7KdRU4MYohg3l2&from=groupmessage&isappinstalled=0#wechat_redirect");
        } else if (url.contains("?")) {
            mWebView.loadUrl(url);
        } else {
            String link;
            if (url.contains("?")) {
                link = url + "&app=android" + "&province_id=" + city.province_id + "&city_id=" + city.city_id;
            } else {
                link = url + "?app=android" + "&province_id=" + city.province_id + "&city_id=" + city.city_id;
            }
            LogUtils.debug("AdDetail", link);
            mWebView.loadUrl(link);
        }
    }

    /**
     * Matches the exact host or any subdomain, case-insensitively. The leading dot means a host
     * that only ends with the same letters, without a dot boundary, does not match. A URL with no
     * host returns false.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        host = host.toLowerCase();
        return host.equals("beautyapp.example") || host.endsWith(".beautyapp.example");
    }

    /**
     * GoToLogin
     * 跳转到登录
     */
    private void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(this, NewLoginActivity.class);
        // skipTag carries this activity's canonical class name to the login screen.
        intent.putExtra("skipTag", AdDetailActivity.class.getCanonicalName());
        startActivity(intent);
    }

    /**
     * Posts order_sn to the order detail endpoint. If status is "ok" (any case), it opens
     * settlement with the first order in data; otherwise it toasts the server's msg. Network
     * errors and exceptions while parsing or handling the response show the generic unknown-error
     * toast, including a null parse result reaching getMsg.
     */
    private void payOrder(final String orderNo) {
        PostRequest<String> request = OkGo.<String>post(ApiUrls.orderDetailUrl)
                .params("order_sn", orderNo);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(getBaseContext(), getResources().getString(R.string.unknow_error));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                LogUtils.debug("params", ApiUrls.orderDetailUrl + "--json=" + json);
                try {
                    OrderDetailResponse orderDetail = new Gson().fromJson(json, OrderDetailResponse.class);
                    if (orderDetail != null && orderDetail.getStatus().equalsIgnoreCase("ok")) {
                        OrderDetailResponse.Order order = (OrderDetailResponse.Order) orderDetail.getData().get(0);
                        goToSettlement(order);
                    } else {
                        ToastUtils.show(getBaseContext(), orderDetail.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.unknow_error));
                }
            }
        });
    }

    /**
     * Get WebCookie
     * 获取WebCookie
     */
    private String getQmCookie() {
        // Returns the value of the first cookie named qm_cookie in OkGo's cookie store, or an
        // empty string when there is none, which leaves the datetime parameter empty.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
        if (cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                if (cookie != null && "qm_cookie".equals(cookie.name())) {
                    return cookie.value();
                }
            }
        }
        return "";
    }

    /**
     * Apply for the share JSON string
     * 处理分享JSON字符串
     *
     * @param shareJson Share JSON string
     *                  分享JSON字符串
     */
    private void applyShareJson(String shareJson) {
        LogUtils.debug("AdDetail", "disposeShareContent---json=" + shareJson);
        try {
            if (TextUtils.isEmpty(shareJson))
                return;
            // The value arrives as a JSON-encoded string, so the outer quotes are cut off and
            // backslashes are removed before parsing. For example, "{\"title\":\"A\"}" becomes
            // {"title":"A"}.
            shareJson = shareJson.substring(1, shareJson.length() - 1);
            shareJson = shareJson.replace("\\", "");
            Share share = new Gson().fromJson(shareJson, Share.class);
            // Only non-empty fields override shareInfo, so a page can change just the title while
            // the other fields keep their defaults or earlier values.
            if (share != null) {
                if (!TextUtils.isEmpty(share.getTitle()))
                    shareInfo.setTitle(share.getTitle());
                if (!TextUtils.isEmpty(share.getDesc()))
                    shareInfo.setDesc(share.getDesc());
                if (!TextUtils.isEmpty(share.getImgUrl()))
                    shareInfo.setImgUrl(share.getImgUrl());
                if (!TextUtils.isEmpty(share.getLink()))
                    shareInfo.setLink(share.getLink());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show share dialog
     * 显示分享对话框
     */
    private void showShareDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        contentView.findViewById(R.id.share_weixin).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        shareScene = 0;
                        mWebView.evaluateJavascript("document.getElementById('differentShare').getAttribute('data')",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        applyShareJson(value);
                                        shareToWeChat(shareInfo);
                                    }
                                });
                    }
                }
        );
        contentView.findViewById(R.id.share_weixin_circle).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        shareScene = 1;
                        mWebView.evaluateJavascript("document.getElementById('differentShare').getAttribute('data')",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        applyShareJson(value);
                                        shareToWeChat(shareInfo);
                                    }
                                });
                    }
                }
        );

        // After show(), the window gets a transparent background, the screen width, wrap-content
        // height and bottom gravity, so the inflated layout appears as a bottom sheet.
        shareDialog = new AlertDialog.Builder(this).setView(contentView).setCancelable(true).create();
        shareDialog.show();
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shareDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(this);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        shareDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 清除保存的plid
        EllanoApplication.getInstance().plid = 0;
    }

    /**
     * Views must be bound before adjustTopBarMargin and loadAdLink touch topBar, and loadAdLink
     * must set adLink and shareInfo before initWebView loads the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        adjustTopBarMargin();
        loadAdLink();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * Back steps through WebView history first. Only when there is none does it call
     * onBackPressed, which also resets plid.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside loadAdLink return the new intent, so the new link is
        // loaded in this same activity.
        setIntent(intent);
        loadAdLink();
        initWebView();
    }

    /**
     * 供页面JavaScript回调的接口，注册名为 java_obj
     */
    public final class JsBridge {

        /**
         * Receives the page markup from onPageFinished; the body does nothing with it.
         */
        @JavascriptInterface
        public void showSource(String html) {
        }

        /**
         * Stores the share-description meta content; showDescription2 and showDescription3
         * likewise store share-title and share-imgurl.
         */
        @JavascriptInterface
        public void showDescription(String des) {
            shareDesc = des;
        }

        @JavascriptInterface
        public void showDescription2(String des) {
            shareTitle = des;
        }

        @JavascriptInterface
        public void showDescription3(String des) {
            shareImgUrl = des;
        }
    }
}
