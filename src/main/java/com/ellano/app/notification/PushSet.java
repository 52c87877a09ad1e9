/*
 * Registers a JPush alias or tag set for the device. setAlias and setTag validate their input and
 * post a message to mHandler, whose handleMessage calls JPushInterface.setAliasAndTags with either
 * the alias or the tags. The matching callback logs the result. On code 6002 it reposts the same
 * message after 60 seconds if the network is connected; other failure codes are only logged.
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
public class PushSet
{
	private static final String TAG = "TAG_PUSH";
	private static final int MSG_SET_TAGS = 1002;
	private static final int MSG_SET_ALIAS = 1001;
	private Context mAppContext;

	public PushSet( Context context )
	{
		mAppContext = context;
	}

	public void setTag(String tag) {
		// 检查 tag 的有效性
		if (TextUtils.isEmpty(tag)) {

			return;
		} else {
			// ","隔开的多个 转换成 Set
			String[] sArray = tag.split( "," );
			Set<String> tagSet = new LinkedHashSet<String>();
			for (String sTagItme : sArray) {
				if( !JPushUtils.isValid( sTagItme ) ) {

					return;
				}
				tagSet.add(sTagItme);
			}
			mHandler.sendMessage(mHandler.obtainMessage( MSG_SET_TAGS, tagSet ) );
		}
	}

	public void setAlias( String alias)
	{
		// 检查 alias 的有效性
		if (TextUtils.isEmpty(alias)) {
			return;
		}

		if (!JPushUtils.isValid( alias) ) {

			return;
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));	// 调用JPush api设置Alias
	}

	private final TagAliasCallback mAliasCallback = new TagAliasCallback()
	{
		@Override
		public void gotResult(int code, String alias, Set<String> tags)
		{
			String logs;
			switch (code) {
				case 0:
					logs = "设置成功！";
					Log.i(TAG, logs);

					break;
				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					// 延迟 60 秒来调用 Handler 设置别名
					if( NetworkUtils.isNetworkConnected() )
					{
						// 1000 * 60 ms is 60 seconds. The retry goes back through the handler, so
						// it repeats each time the call times out while the network is up.
						mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
					} else
					{
						Log.i(TAG, "No network");
					}
					break;
				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
			}
		}
	};
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs = "" ;
			switch (code) {
				case 0:
					break;
				case 6002:
					logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
					Log.i(TAG, logs);
					// 延迟 60 秒来调用 Handler 设置 tag
					if (NetworkUtils.isNetworkConnected()) {
						mHandler.sendMessageDelayed(mHandler.obtainMessage( MSG_SET_TAGS, tags), 1000 * 60);
					} else {
						Log.i(TAG, "No network");
					}
					break;
				default:
					logs = "Failed with errorCode = " + code;
					Log.e(TAG, logs);
			}
		}
	};
	/**
	 * A Handler built without a Looper argument binds to the Looper of the thread that constructs
	 * PushSet. That thread must therefore have a Looper, and the JPush calls run on it.
	 */
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch( msg.what )
			{
				case MSG_SET_ALIAS:
					JPushInterface.setAliasAndTags(mAppContext, (String) msg.obj, null, mAliasCallback );// 调用JPush API设置Alias
					break;

				case MSG_SET_TAGS:
					JPushInterface.setAliasAndTags(mAppContext, null, (Set<String>) msg.obj, mTagsCallback);// 调用JPush API设置Tags
					break;
			}
		}
	};

}
