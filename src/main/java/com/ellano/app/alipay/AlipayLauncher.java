package com.ellano.app.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Hands a PayOrder to Alipay's PayTask on a background thread, then opens the pay-finished screen
 * when Alipay answers 9000 (paid) and the pay-failed screen for any other answer. The caller may
 * finish itself right after launch(), so the result screen is started from the application context.
 */
public class AlipayLauncher {

	private final Activity activity;
	private final PayOrder order;

	public AlipayLauncher(Activity activity, PayOrder order) {
		this.activity = activity;
		this.order = order;
	}

	public void launch() {
		final String orderInfo = "out_trade_no=" + encode(order.tradeNo) + "&subject=" + encode(order.subject)
				+ "&total_amount=" + encode(order.amount);
		final Context context = activity.getApplicationContext();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				final boolean paid = "9000".equals(result.get("resultStatus"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setClassName(context, paid ? "com.ellano.app.activity.PayfinishActivity"
								: "com.ellano.app.activity.PayfalseActivity");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				});
			}
		}).start();
	}

	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
