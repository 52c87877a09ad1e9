/*
 * Shows a portrait, title-less screen whose WebView loads one fixed page with JavaScript enabled,
 * and closes when the back button is tapped. The WebView client keeps every link the page follows
 * inside the same view instead of handing it to another app.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ellano.app.R;

/**
 * 校园贷分期
 */
@Deprecated
public class SchoolPayActivity extends Activity {
    private Button backButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_school_pay);
        backButton= (Button) findViewById(R.id.back_btn);

        WebView mWebView=(WebView) findViewById(R.id.webview_school_pay);
        WebSettings settings=mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true means the app, not the system, handles
                // each navigation.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl("https://m.nonobank.com/mxdsite/landing/?isSchool=true&am_id=2116");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             finish();
            }
        });
    }

}
