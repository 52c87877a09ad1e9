/*
 * Registers a push alias or tag set with the JPush SDK. setAlias and setTags validate their input
 * and post a message to a Handler bound to the constructing thread's looper, which then calls
 * setAliasAndTags. The matching callback logs the outcome. On code 6002, if the network is
 * connected, the callback reposts the same request 60 seconds later, so a timeout keeps being
 * retried until another code comes back.
 */
package com.ellano.app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ellano.app.utils.NetworkUtils;

import java.util.LinkedHashSet;
import java.util.Set;

@SuppressLint("HandlerLeak")
public class JPushManager {

	private Context context;
	/**
	 * Message 1001 carries an alias String and 1002 a tag Set; sending both through this handler
	 * lets the callbacks schedule delayed retries the same way.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1001:
					JPushInterface.setAliasAndTags(context, (String) msg.obj, null, aliasCallback);
					break;

				case 1002:
					JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, tagsCallback);
					break;
			}
		}
	};

	public JPushManager(Context context) {
		this.context = context;
	}

	public void setTags(String tagsData) {
		if (TextUtils.isEmpty(tagsData)) {
			return;
		}

		String tagString = tagsData;
		String[] sArray = tagString.split(",");
		// LinkedHashSet drops duplicate tags and keeps their input order.
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String tag : sArray) {
			// One invalid tag abandons the whole call, so none are set; for "a,b", nothing is sent
			// if "b" fails JPushUtils.isValid.
			if (!JPushUtils.isValid(tag)) {
				return;
			}
			tagSet.add(tag);
		}

		// 调用JPush API设置Tag
		handler.sendMessage(handler.obtainMessage(1002, tagSet));
	}

	public void setAlias(String alias) {
		if (TextUtils.isEmpty(alias)) {
			return;
		}

		if (!JPushUtils.isValid(alias)) {
			return;
		}

		handler.sendMessage(handler.obtainMessage(1001, alias));
	}

	/**
	 * Alias requests pass null tags; a 6002 retry resends the alias the SDK handed back to this
	 * callback.
	 */
	private final TagAliasCallback aliasCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
				case 0:
					Log.i("TAG_PUSH", "设置成功！");
					break;

				case 6002:
					Log.i("TAG_PUSH", "Failed to set alias and tags due to timeout. Try again after 60s.");
					if (NetworkUtils.isNetworkConnected()) {
						// 60 * 1000 ms is 60 seconds; without a connection no retry is scheduled.
						handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 60 * 1000);
					} else {
						Log.i("TAG_PUSH", "No network");
					}
					break;

				default:
					Log.e("TAG_PUSH", "Failed with errorCode = " + code);
					break;
			}
		}
	};

	/**
	 * Tag results succeed silently, and a 6002 retry resends the tag set from the callback with a
	 * null alias.
	 */
	private final TagAliasCallback tagsCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
				case 0:
					break;

				case 6002:
					Log.i("TAG_PUSH", "Failed to set alias and tags due to timeout. Try again after 60s.");
					if (NetworkUtils.isNetworkConnected()) {
						handler.sendMessageDelayed(handler.obtainMessage(1002, tags), 60 * 1000);
					} else {
						Log.i("TAG_PUSH", "No network");
					}
					break;

				default:
					Log.e("TAG_PUSH", "Failed with errorCode = " + code);
					break;
			}
		}
	};
}
