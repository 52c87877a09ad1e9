/*
 * Shows a store page in an embedded web view and lets the user follow or unfollow the store, view
 * its service streets and share the page. onCreate builds the StorePresenter and wires the views.
 * loadAdData then loads the page URL from the launching intent and asks the presenter for the
 * follow state and service data, which come back through the StoreView callbacks below. When the
 * page finishes loading, injected scripts pass the page's share meta tags to JsBridge, filling
 * shareTitle, description and imageUrl for shareToWeixin. Links tapped inside the page open the
 * native product screen instead of navigating.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.citylist.City;
import com.ellano.app.entity.StoreServiceStreet;
import com.ellano.app.presenter.StorePresenter;
import com.ellano.app.presenter.StoreView;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.store.StoreServiceStreetAdapter;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.wxapi.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 云店活动页
 */
@Deprecated
public class StoreDetailActivity extends BaseActivity implements StoreView {
    /**
     * Loads the store page; onKeyDown uses its back history before the activity handles the back
     * key.
     */
    private WebView webView;
    private TextView titleTextView;
    private ImageView shareBtn;
    private Button attentionBtn;
    /**
     * Created in onCreate before loadAdData, which calls it; released in onDestroy.
     */
    private StorePresenter presenter;
    private PopupWindow sharePopup = null; //分享
    private PopupWindow streetPopup;
    /**
     * Read from the "storeId" extra in loadAdData, defaulting to 0, and passed to every presenter
     * call and to the product detail screen.
     */
    private int storeId;
    /**
     * Share target copied into the request scene: the chat button sets 0 and the moments button
     * sets 1, the SDK's values for chat and timeline.
     */
    private int shareScene;
    /**
     * Reads the whole response into memory, then decodes it. Returns null when the stream throws
     * an IOException or the bytes are not a decodable image. The network I/O runs on the calling
     * thread, which is why shareToWeixin is started on a worker thread.
     */
    public static Bitmap downloadBitmap(String url) {
        System.out.println("2--------" + url);
        Bitmap bitmap = null;
        InputStream ins = null;

        try {
            // Only this stream needs closing in finally; the output side is an in-memory buffer.
            ins = new BufferedInputStream(new URL(url)
                    .openStream(), 1024);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            BufferedOutputStream outputStream = new BufferedOutputStream(
                    outStream, 1024);
            copyStream(ins, outputStream);
            // Flushing first moves the last partial block out of the 1024-byte buffer into
            // outStream before its bytes are taken.
            outputStream.flush();
            byte[] data = outStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * The product id is the last URL path segment, cut out in shouldOverrideUrlLoading.
     */
    private void openProductDetail(int storeId, String productId) {
        Intent intent = new Intent(this, NewProductDetailActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("storeId", storeId);
        startActivity(intent);
    }
    /**
     * Copies until read returns -1 and writes only the bytes actually read. A final short chunk of
     * 300 bytes therefore writes 300, not 1024, and an empty stream writes nothing.
     */
    private static void copyStream(InputStream ins, OutputStream outs)
            throws IOException {
        final int length = 1024;
        byte[] buf = new byte[length];
        int readLng = -1;
        while ((readLng = ins.read(buf)) != -1) {
            outs.write(buf, 0, readLng);
        }
    }
    private void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and nothing else happens, so the
                // follow state stays as it is.
                if(!LoginUtils.isLogin(getBaseContext())) {
                    LoginUtils.autoLogin(StoreDetailActivity.this);
                    return;
                }

                // The selected state mirrors the follow state, which showAttended and
                // showNotAttended set.
                if(attentionBtn.isSelected()) {
                    //取消关注
                    presenter.unfollowStylist(storeId);
                } else {
                    //关注
                    presenter.followStylist(storeId);
                }
                // The button stays disabled until onFollowed, onFollowFailed, onUnfollowed or
                // onUnfollowFailed makes it clickable again, so a second request cannot start
                // while one is pending.
                attentionBtn.setClickable(false);
            }
        });
        streetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStreetPopup();
            }
        });
    }

    /**
     * Builds a new full-screen popup on every call, listing the streets filled in by
     * showStoreService.
     */
    private void showStreetPopup() {
        View contentView = View.inflate(this, R.layout.popupwindow_look, null);
        streetPopup = new PopupWindow(this);
        streetPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        streetPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击弹窗外隐藏自身
        streetPopup.setBackgroundDrawable(new BitmapDrawable());
        streetPopup.setFocusable(true);
        streetPopup.setOutsideTouchable(true);
        streetPopup.setContentView(contentView);
        streetPopup.setOutsideTouchable(true);
        streetPopup.setFocusable(true);

        // streets holds at most one entry, the street from the latest non-null showStoreService
        // call.
        StoreServiceStreetAdapter adapter = new StoreServiceStreetAdapter(streets);
        RecyclerView streetRecyclerView = (RecyclerView) contentView.findViewById(R.id.streetRV);
        streetRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        streetRecyclerView.setAdapter(adapter);
        Button finishBtn = (Button) contentView.findViewById(R.id.bt_finish);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                streetPopup.dismiss();
            }
        });
        // Anchored at the bottom of the decor view with match-parent size, so it covers the whole
        // window.
        streetPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Must run after initViews and after the presenter exists, since it uses both webView and
     * presenter.
     */
    private void loadAdData() {
        Intent intent = getIntent();
        String adLink = intent.getStringExtra("adLink");
        storeId = intent.getIntExtra("storeId", 0);
        LogUtils.log("bzf", "storeId=" + storeId);

        City city = LoginUtils.getSelectedCity(this);
        // Adds the platform and the selected city as query parameters. For example, a link ending
        // "/store/7" with province 3 and city 12 becomes
        // "/store/7?app=android&province_id=3&city_id=12".
        adLink = adLink + "?app=android" + "&province_id=" + city.province_id + "&city_id=" + city.city_id;
        LogUtils.log("bzf", adLink);
        webView.loadUrl(adLink);
        // The follow state comes back through showContainsResult, and the service data through
        // showStoreService or onServiceFailed.
        presenter.loadAttentionStores(storeId);
        presenter.loadStoreService(storeId);
    }

    private RelativeLayout backBtn;
    private View adView;
    private Button streetBtn;

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        webView = (WebView)findViewById(R.id.ad_detail_web);
        attentionBtn = (Button) findViewById(R.id.attentionBt);
        streetBtn = (Button) findViewById(R.id.streetBt);
        // Starts unselected and hidden; onPageFinished shows it once the page has loaded.
        attentionBtn.setSelected(false);
        attentionBtn.setVisibility(View.INVISIBLE);
        backBtn = (RelativeLayout) findViewById(R.id.back_btn);
        shareBtn = (ImageView) findViewById(R.id.share);
        shareBtn.setVisibility(View.VISIBLE);
        titleTextView = (TextView) findViewById(R.id.bar_title);
        initWebView();
    }
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The name "java_obj" must match the window.java_obj calls injected in onPageFinished.
        webView.addJavascriptInterface(new JsBridge(), "java_obj");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    if(url != null) {
                        if(!url.contains("detail/shopping")) {
                            String[] splits = url.split("\\?");
                            String temp = splits[0];
                            String productId = temp.substring(temp.lastIndexOf("/") + 1);
                            LogUtils.log("bzf", "url=" + url + ",productId=" + productId);
                            openProductDetail(storeId, productId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                attentionBtn.setVisibility(View.VISIBLE);
                // Each script reads one value from the page and hands it to JsBridge. If a meta
                // tag is missing, querySelector returns null and that script throws, so its field
                // stays null. shareToWeixin uses its default text when imageUrl or description is
                // null.
                webView.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
                webView.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'));");
                webView.loadUrl("javascript:window.java_obj.showDescription2(document.querySelector('meta[name=\"share-title\"]').getAttribute('content'));");
                webView.loadUrl("javascript:window.java_obj.showDescription3(document.querySelector('meta[name=\"share-imgurl\"]').getAttribute('content'));");
                super.onPageFinished(webView, s);
            }
        });

        // This client replaces the plain WebChromeClient set at the top of the method, so it is
        // the one in effect. An empty page title shows the app-name string instead.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if(TextUtils.isEmpty(s)) {
                    titleTextView.setText(R.string.ellano);
                } else {
                    titleTextView.setText(s);
                    System.out.println("头部----" + titleTextView);
                }
            }
        });
    }

    private LinearLayout llpopup;
    /**
     * Inflates a new popup on each call. Each share button stores its scene, then runs
     * shareToWeixin on a new thread, because that method downloads the thumbnail.
     */
    private void showSharePopup() {
        View contentView = View.inflate(this, R.layout.popupwindow_share, null);
        llpopup = (LinearLayout)contentView.findViewById(R.id.layout_popup);
        sharePopup = new PopupWindow(this);
        sharePopup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        sharePopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置点击弹窗外隐藏自身
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setContentView(contentView);

        ImageButton weixinShareBtn = (ImageButton) contentView.findViewById(R.id.share_weixin);
        ImageButton weixinCircleShareBtn = (ImageButton) contentView.findViewById(R.id.share_weixin_circle);
        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.parent);
        // The root layout surrounds the buttons, so a tap outside them dismisses the popup.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
                llpopup.clearAnimation();
            }
        });
        weixinShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScene = 0;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        shareToWeixin();
                    }
                }).start();
            }
        });
        weixinCircleShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareScene = 1;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        shareToWeixin();
                    }
                }).start();
            }
        });

        sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs on a worker thread. It shares the raw "adLink" extra, without the query added in
     * loadAdData. The page's title, description and thumbnail are used only when both imageUrl and
     * description are set; otherwise the fixed text and the bundled share_photo image are used.
     */
    private void shareToWeixin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        WXWebpageObject wxpObject = new WXWebpageObject();
        wxpObject.webpageUrl = getIntent().getStringExtra("adLink");
        WXMediaMessage msg = new WXMediaMessage(wxpObject);
        if (imageUrl != null && description != null) {
            msg.title = shareTitle;
            msg.description = description;
            Bitmap bmp = downloadBitmap(imageUrl);
            if (bmp != null) {
                // The downloaded image is scaled to 120 by 120 pixels for the message thumbnail.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
            }
        } else {
            msg.title = "上门化妆，就是丽颜";
            msg.description = "爱美的女人有福啦！来丽颜钦点你的专属美容师来你家提供上门美容服务吧";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_photo);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareScene;
        api.sendReq(req);
        // The activity closes as soon as the request has been handed to the API.
        finish();
    }

    /**
     * Unfollowed look: red text on white and unselected, so the next tap sends a follow.
     */
    private void showNotAttended() {
        attentionBtn.setText(getResources().getString(R.string.attention));
        attentionBtn.setTextColor(getResources().getColor(R.color.red_E70034));
        attentionBtn.setBackgroundColor(getResources().getColor(R.color.col_ffffff));
        attentionBtn.setSelected(false);
    }

    /**
     * Followed look: white text on red and selected, so the next tap sends an unfollow.
     */
    private void showAttended() {
        attentionBtn.setText(getResources().getString(R.string.already_attention));
        attentionBtn.setTextColor(getResources().getColor(R.color.col_ffffff));
        attentionBtn.setBackgroundColor(getResources().getColor(R.color.red_E70034));
        attentionBtn.setSelected(true);
    }

    /**
     * Null until JsBridge fills them from the page's meta tags after load; shareToWeixin reads
     * them.
     */
    String shareTitle, description, imageUrl;

    /**
     * Page scripts call these as window.java_obj methods; only methods marked JavascriptInterface
     * are exposed.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void showDescription(String description) {
            System.out.println("====555" + description);
            StoreDetailActivity.this.description = description;
        }
        @JavascriptInterface
        public void showDescription2(String title) {
            System.out.println("====444" + title);
            StoreDetailActivity.this.shareTitle = title;
        }
        @JavascriptInterface
        public void showDescription3(String imgUrl) {
            System.out.println("====333" + imgUrl);
            StoreDetailActivity.this.imageUrl = imgUrl;
        }
        @JavascriptInterface
        public void showSource(String html) {
            System.out.println("====>html=" + html);
        }
    }
    @Override
    public void onFollowed() {
        showAttended();
        attentionBtn.setClickable(true);
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.attention_success));
        //更新个人信息中关注数信息
        Intent mIntent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        Intent intent = new Intent("com.ellano.app.update_store_list");
        intent.putExtra("attention", true);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }
    private List<StoreServiceStreet> streets;
    @Override
    public void showStoreService(StoreServiceStreet street) {
        if(street != null) {
            streets = new ArrayList<StoreServiceStreet>();
            streets.add(street);
        }
    }

    @Override
    public void showContainsResult(boolean contains) {
        if(LoginUtils.isLogin(getBaseContext())) {
            if (contains) {
                showAttended();
            } else {
                showNotAttended();
            }
        } else {
            LoginUtils.autoLogin(this);
        }
    }

    @Override
    public void onFollowFailed() {
        showNotAttended();
        attentionBtn.setClickable(true);
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.attention_fail));
    }

    @Override
    public void onUnfollowFailed() {
        showAttended();
        attentionBtn.setClickable(true);
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.cancel_attention_fail));
    }

    @Override
    public void onUnfollowed() {
        showNotAttended();
        attentionBtn.setClickable(true);
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.cancel_attention_success));
        //更新个人信息中关注数信息
        Intent mIntent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(mIntent);

        Intent intent = new Intent("com.ellano.app.update_store_list");
        intent.putExtra("attention", false);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    @Override
    public void onServiceFailed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        presenter = new StorePresenter(this, getBaseContext());
        adView = View.inflate(this, R.layout.activity_ad_detail,null);
        initViews();
        initListeners();
        loadAdData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class teardown.
        presenter.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
