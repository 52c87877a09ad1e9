/*
 * Lets the user pick male ("1") or female ("0") and posts the choice to the server. initViews
 * marks the incoming value, onClick records new picks and calls saveSex when Save is tapped, and a
 * successful reply broadcasts the new value and closes the screen. A not-logged-in reply triggers
 * one automatic login and resend per Save tap, guarded by loginRetried.
 */
package com.ellano.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.R;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LoginUtils;

import java.io.IOException;

import org.json.JSONException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 现已不再使用
 *
 */
@Deprecated
public class SexActivity extends Activity implements View.OnClickListener {
	private ImageView manIcon;
	private ImageView womanIcon;
	private TextView backButton;
	private TextView saveButton;
	private String sex;
	/**
	 * Reset to false on each Save tap and set to true when the single resend after a not-logged-in
	 * reply is made.
	 */
	private boolean loginRetried;
	private Context context;
	private org.xutils.common.Callback.Cancelable gifDrawable;
	private GifImageView loadingIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_modify_sex);
		sex = getIntent().getStringExtra("user_sex");
		context = this;
		initViews();
	}

	private void initViews() {

		manIcon = (ImageView) findViewById(R.id.iv_sex_man);
		womanIcon = (ImageView) findViewById(R.id.iv_sex_woman);
		backButton = (TextView) findViewById(R.id.back_btn);
		saveButton = (TextView) findViewById(R.id.save);
		loadingIcon = (GifImageView) findViewById(R.id.loading_icon);
		loadingIcon.setVisibility(View.GONE);

		// 初始化性别
		if (sex != null && !sex.trim().isEmpty()) {
			// Only "0" and "1" mark an icon; any other non-empty value leaves both icons as the
			// layout draws them, but it stays in sex and is sent on Save.
			if (sex.equals("0")) {
				womanIcon.setImageResource(R.drawable.btn_choose_sel);
				manIcon.setImageResource(R.drawable.btn_choose_nor);

			} else if (sex.equals("1")) {
				manIcon.setImageResource(R.drawable.btn_choose_sel);
				womanIcon.setImageResource(R.drawable.btn_choose_nor);

			}
		} else {
			// With no incoming value the field stays empty until an icon is tapped.
			sex = null;
		}
		manIcon.setOnClickListener(this);
		womanIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

	}

	// 保存性别
	private void saveSex() {

		loadingIcon.setVisibility(View.VISIBLE);
		try {
			// Decodes the loading GIF on every save; if decoding fails, the error is printed and
			// the icon is shown with whatever image it already had.
			GifDrawable drawable = new GifDrawable(getResources(), R.drawable.newloading);
			loadingIcon.setImageDrawable(drawable);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.MODIFY_SEX_URL)
				.params("sex", sex);
		postRequest.execute(new StringCallback() {
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				ToastUtils.show(context, "保存失败,网络异常");
				loadingIcon.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(Response<String> response) {
				loadingIcon.setVisibility(View.GONE);
				String responseStr = response.body();
				// Success is a substring match on "status":"ok" with no spaces, and the broadcast
				// carries the saved value under user_sex.
				if (responseStr.contains("\"status\":\"ok\"")) {
					Intent intent = new Intent("com.ellano.app.MODIFY_SEX");
					intent.putExtra("user_sex", sex);
					sendBroadcast(intent);
					finish();
				} else {
					try {
						// parseField pulls a message out of the reply; if it throws, only the
						// generic failure toast below is shown.
						String msg = JsonUtils.parseField(responseStr);
						// A not-logged-in reply calls autoLogin and sends the same request
						// again, once per save.
						if (msg.contains("未登录") && !loginRetried) {
							loginRetried = true;
							LoginUtils.autoLogin(SexActivity.this);
							saveSex();
							return;
						} else {
							ToastUtils.show(context, msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Shown on every non-ok reply that does not start a retry, including after
					// the server message toast.
					ToastUtils.show(context, "修改不成功.....");
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gifDrawable != null) {
			gifDrawable.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.save:

			// Save is refused with a toast while no sex has been chosen.
			if (sex != null && !sex.trim().isEmpty()) {
				loginRetried = false;
				saveSex();

			} else {
				ToastUtils.show(this, "性别不能为空");
			}
			break;
		case R.id.iv_sex_man:
			manIcon.setImageResource(R.drawable.btn_choose_sel);
			womanIcon.setImageResource(R.drawable.btn_choose_nor);
			sex = "1";
			break;
		case R.id.iv_sex_woman:
			womanIcon.setImageResource(R.drawable.btn_choose_sel);
			manIcon.setImageResource(R.drawable.btn_choose_nor);
			sex = "0";
			break;
		}

	}

}
