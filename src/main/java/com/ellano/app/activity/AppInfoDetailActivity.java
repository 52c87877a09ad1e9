/*
 * Shows a portrait screen without a title bar. Its WebView loads the "link" extra, the bar title
 * is chosen from the "infoFlag" extra, and a back control finishes the activity.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ellano.app.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 应用信息详情
 */
public class AppInfoDetailActivity extends Activity {

	private TextView barTitle;
	private TextView backBtn;

	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_app_info_detail);

		barTitle = (TextView) findViewById(R.id.bar_title);

		backBtn = (TextView) findViewById(R.id.back_btn);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);

		Intent intent = getIntent();
		String infoFlag = intent.getStringExtra("infoFlag");
		// infoFlag is compared case-insensitively with guide, serDesc and disclaimer. Any other
		// value keeps the layout's title, and a missing extra makes infoFlag null so the first
		// comparison throws.
		if (infoFlag.equalsIgnoreCase("guide"))
			barTitle.setText(R.string.guide);
		else if (infoFlag.equalsIgnoreCase("serDesc"))
			barTitle.setText(R.string.service_description);
		else if (infoFlag.equalsIgnoreCase("disclaimer"))
			barTitle.setText(R.string.disclaimer);

		String link = intent.getStringExtra("link");

		webView.loadUrl(link);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoDetailActivity.this.finish();
			}
		});
	}

}
