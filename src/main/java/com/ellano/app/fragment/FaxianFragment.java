/*
 * Shows the discovery web page inside a pull-to-refresh WebView and turns every link the page
 * tries to open into a native screen. onCreateView binds the views. onActivityCreated then sets up
 * the toolbar, builds the page URL from the selected city and the OkGo session cookie, registers
 * for login broadcasts and loads the page. A login link sets reloadAfterLogin so that the next
 * history update reloads the page once, and a login broadcast rebuilds the URL so that it carries
 * the new cookie. onDestroyView removes the receiver, destroys the WebView and releases the
 * bindings.
 */
package com.ellano.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.ellano.app.R;
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.advert_special.AdvertSpecialActivity;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.citylist.City;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.Cookie;

import java.util.List;

public class FaxianFragment extends BaseFragment {


    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    @BindView(R.id.ad_detail_web)
    WebView mWebView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingRL)
    RelativeLayout loadingRL;

    private Context context;
    private LoginReceiver loginReceiver;
    /**
     * Set when a login link is intercepted; the first doUpdateVisitedHistory call after that
     * clears it and reloads the page.
     */
    private boolean reloadAfterLogin = false;
    /**
     * The full page URL, including the cookie value; it is rebuilt on each login broadcast and
     * reused by pull-to-refresh.
     */
    private String url;
    private Unbinder unbinder;

    public FaxianFragment() {
        // Required empty public constructor
    }

    private void setupSwipeRefresh() {
        // Reports the child as scrollable whenever the page is scrolled down, so a pull starts a
        // refresh only when the page is at its top.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return mWebView.getWebScrollY() > 0;
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views are already set; url must be built before
        // the final loadUrl, and context must be set before links can reach openAdDetail.
        initToolbar();
        buildDiscoveryUrl();
        setupSwipeRefresh();
        registerLoginReceiver();
        context = getActivity();
        initWebView();
        mWebView.loadUrl(url);
    }

    private void openAdDetail(String url) {
        Intent intent = new Intent();
        intent.setClass(context, AdDetailActivity.class);
        intent.putExtra("adLink", url);
        intent.putExtra("hideToobar", true);
        startActivity(intent);
    }

    private void buildDiscoveryUrl() {
        City city = LoginUtils.getSelectedCity(getContext());
        if(null == city){
            // With no selected city, a default City is used, so the URL takes its province and
            // city values from the defaults instead of failing on null.
            city = new City();
        }
        // Example: province 1, city 2 and cookie value v give a URL ending in
        // discovery?app=android&province_id=1&city_id=2&datetime=v.
        this.url = ApiUrls.mmBaseUrl + "discovery?app=android&province_id=" + city.province_id + "&city_id=" + city.city_id + "&datetime=" + getSessionCookie();
        LogUtils.log("bzf","url="+loggableUrl());
    }

    // the session cookie is carried in the url and is kept out of the log
    private String loggableUrl() {
        if (url == null) {
            return null;
        }
        // Everything from the first &datetime= onward is dropped, so ...&city_id=2&datetime=v
        // becomes ...&city_id=2; a URL without that part is logged whole.
        int cookieStart = url.indexOf("&datetime=");
        return cookieStart < 0 ? url : url.substring(0, cookieStart);
    }

    private void openProductDetail(String id) {
        Intent intent;//商品详情
        intent = new Intent(getActivity(), NewProductDetailActivity.class);
        intent.putExtra("product_id", id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in onActivityCreated, so each registration is paired
        // with one removal.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        // The WebView is stopped, detached and destroyed before unbinding, because unbind sets
        // mWebView to null.
        if (mWebView != null) {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
        if (unbinder != null) {
            // Nulling unbinder stops a second unbind, which the binding class rejects with
            // IllegalStateException.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter("LoginActivity.login");
        loginReceiver = new LoginReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, intentFilter);
    }

    private void openLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewLoginActivity.class);
        intent.putExtra("skipTag", getClass().getCanonicalName());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_faxian, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private String getSessionCookie() {
        // Returns the value of the first cookie named qm_cookie, or an empty string when the store
        // is null or empty or holds no such cookie.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
        String sessionCookie = "";
        if (cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                if (cookie != null && "qm_cookie".equals(cookie.name())) {
                    sessionCookie = cookie.value();
                    break;
                }
            }
        }
        return sessionCookie;
    }

    private void initToolbar() {
        titleTV.setText(getContext().getString(R.string.discover));
        backIB.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // The top margin is set to the status bar height so the toolbar sits below the status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) getActivity());
        toolbarRL.setLayoutParams(params);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_E70034));
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.log("bzf","url="+loggableUrl());
                // A refresh reloads the stored url, so it picks up a new cookie only after a login
                // broadcast has rebuilt the URL.
                mWebView.loadUrl(url);
            }
        });
    }

    private void initWebView() {
        // Allows JavaScript and script-opened windows, lays the page out to a wide viewport zoomed
        // out to fit, and enables zoom controls.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.requestFocus();
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                LogUtils.log("bzf","url="+s);
                // A product link such as .../detail/42 hides the keyboard and opens the product
                // screen with the text after the last slash, here 42, as product_id.
                if(s.contains(ApiUrls.mmBaseUrl + "detail/")){//http://{host}/detail/{id}
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
                    openProductDetail(s.substring(s.lastIndexOf("/")+1));
                }else if(s.contains("http://m.shop.example/topic-")){
                    openAdDetail(s);
                }else if(s.contains("login?action=login")){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
                    // The flag makes the page reload once after the login screen has been shown.
                    reloadAfterLogin = true;
                    openLoginActivity();
                }else if(s.contains("discovery/topictheme")){
                    Intent intent = new Intent(getActivity(), AdvertSpecialActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), AdDetailActivity.class);
                    intent.putExtra("adLink",s);
                    startActivity(intent);
                }

                // Returning true for every URL keeps the WebView from navigating by itself; each
                // link leaves through one of the branches above.
                return true;
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Once a page finishes, the loading overlay is hidden and any running refresh
                // spinner stops.
                loadingRL.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                super.doUpdateVisitedHistory(webView, s, b);

                if (reloadAfterLogin) {
                    // The flag is cleared before reloading so that the reload's own history update
                    // does not trigger another reload.
                    reloadAfterLogin = false;
                    webView.reload();
                }
            }
        });
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the login action is handled; a new URL is built so the fresh session cookie is
            // sent, and the step is skipped when mWebView is null.
            if (intent.getAction().equals("LoginActivity.login")) {
                if(mWebView != null){
                    buildDiscoveryUrl();
                    mWebView.loadUrl(url);
                }
            }
        }
    }
}
