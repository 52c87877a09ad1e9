/*
 * Shows a customer message screen: a list filled by CustomMessageAdapter, plus back, photo and
 * send buttons that all use the activity as their click listener.
 */
package com.ellano.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.adapter.CustomMessageAdapter;

public class ShowCustomMessageDetialActivity extends Activity implements OnClickListener{
	private TextView mBack;
	private Context mContext;
	private TextView mShowPhoto;//显示图片的按钮
	private TextView mSendMsg;//发送消息的按钮
	private ListView mMessage;//listview，消息的listview 
	private CustomMessageAdapter customAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_show_message_user);
		mContext = this;
		initView();
	}

	private void initView() {
		mBack = (TextView) findViewById(R.id.tv_back_btn);
		mShowPhoto = (TextView) findViewById(R.id.tv_show_photo);
		mSendMsg = (TextView) findViewById(R.id.tv_send_msg);
		mMessage = (ListView) findViewById(R.id.listview_message);
		mBack.setOnClickListener(this);
		mShowPhoto.setOnClickListener(this);
		mSendMsg.setOnClickListener(this);
		// The adapter is built from the context alone, so the list shows only what
		// CustomMessageAdapter supplies itself.
		customAdapter = new CustomMessageAdapter(mContext);
		mMessage.setAdapter(customAdapter);
	}

	@Override
	public void onClick(View v) {
		// Only the back button acts; taps on the photo and send buttons fall to the default branch
		// and do nothing.
		switch (v.getId()) {
		case R.id.tv_back_btn://返回按钮
			finish();
			break;

		default:
			break;
		}
	}

}
