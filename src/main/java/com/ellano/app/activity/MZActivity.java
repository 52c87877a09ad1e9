/*
 * Shows a fixed web page without a title bar, locked to portrait, with JavaScript enabled and a
 * back control that closes the activity.
 */
package com.ellano.app.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellano.app.R;

public class MZActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_mz);
		WebView webview = (WebView) this.findViewById(R.id.webview);
		TextView goBack = (TextView) this.findViewById(R.id.back_btn);
		goBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		WebSettings settings = webview.getSettings();
		// Set before loadUrl so scripts on the page run from the first load.
		settings.setJavaScriptEnabled(true);
		webview.loadUrl("http://m.shop.example/info2.html");
	}

}
