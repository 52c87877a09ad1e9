/*
 * Shows a product detail web page in a WebView. onCreate reads the ms_id int extra, defaulting to
 * 0 when absent, puts it into the id query parameter of a fixed page address, turns on JavaScript,
 * DOM storage and an 8 MB application cache in the app's cache directory, and loads the page. The
 * back button finishes the activity.
 */
package com.ellano.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;

public class MsProductDetailActivity extends BaseActivity {
	private TextView backView;
	private WebView service_introduce_tv;
	/**
	 * Both are read before loadUrl, so they hold the WebView's values from before any content is
	 * loaded.
	 */
	private int contentHeight;
	private int scrollY;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.ms_activity);
		backView = (TextView) findViewById(R.id.back_btn);
		// BaseActivity declares onClick, which is overridden below to handle this button.
		backView.setOnClickListener(this);
		int ms_id = getIntent().getIntExtra("ms_id", 0);
		String url = "http://m.beauty.example/meisu-detail.html?id=" + ms_id + "&v=123";

		service_introduce_tv = (WebView) findViewById(R.id.webview);
		service_introduce_tv.getSettings().setJavaScriptEnabled(true);
		service_introduce_tv.getSettings().setSupportZoom(false);

		service_introduce_tv.getSettings().setLoadsImagesAutomatically(true);
		service_introduce_tv.getSettings().setDomStorageEnabled(true);
		// 1024 * 1024 * 8 = 8,388,608 bytes of application cache.
		service_introduce_tv.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getCacheDir().getAbsolutePath();
		service_introduce_tv.getSettings().setAppCachePath(appCachePath);
		service_introduce_tv.getSettings().setAllowFileAccess(true);
		service_introduce_tv.getSettings().setAppCacheEnabled(true);
		// Renders this WebView with a software layer instead of hardware acceleration.
		service_introduce_tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		contentHeight = service_introduce_tv.getContentHeight();
		scrollY = service_introduce_tv.getScrollY();
		service_introduce_tv.loadUrl(url);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}



}
