/*
 * Shows an information screen where three text rows each open AppInfoDetailActivity with a page
 * tag and a web address, and a toggle saves a notification flag. onCreateView inflates the layout
 * and calls initView. initView wires the row clicks, loads the saved flag into the toggle and
 * fills in the version label. onClick then builds the detail intent for the tapped row. The
 * version text comes from setVersionName, which must run before the view is created because
 * mVersionName is read only in initView.
 */
package com.ellano.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ellano.app.R;
import com.ellano.app.activity.AppInfoDetailActivity;
import com.ellano.app.base.BaseFragment;

/**
 * Information screen. The guide, service description and disclaimer rows each open
 * AppInfoDetailActivity, and the toggle stores "notificationStatus" in the "ellano" preferences
 * file.
 */
public class AppInfoFragment extends BaseFragment {
	private Context mContext;
	/**
	 * 引导页面
	 */
	private TextView mGuide;
	/**
	 * 服务描述页面
	 */
	private TextView mSerDec;
	/**
	 * 免责声明
	 */
	private TextView mDisclaimer;
	/**
	 * 通知开启按钮
	 */
	private ToggleButton mNotificationBtn;
	/**
	 * 当前版本号
	 */
	private TextView mVersion;
	private String mVersionName;
	/**
	 * Static, so every instance shares the handle last assigned in initView; the toggle listener
	 * writes through this same handle.
	 */
	private static SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_appinfo, container,
				false);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.mContext = getActivity();
	}

	private void initView(View view) {
		mGuide = (TextView) view.findViewById(R.id.guide);
		mSerDec = (TextView) view.findViewById(R.id.service_description);
		mDisclaimer = (TextView) view.findViewById(R.id.disclaimer);
		mNotificationBtn = (ToggleButton) view.findViewById(R.id.toggle_btn);
		mVersion = (TextView) view.findViewById(R.id.tv_versionname);

		this.mGuide.setOnClickListener(this);
		this.mSerDec.setOnClickListener(this);
		this.mDisclaimer.setOnClickListener(this);

		preferences = getActivity().getSharedPreferences("ellano", 0);
		// A missing key reads as true, so the toggle shows notifications as on until the user
		// first switches it off.
		boolean notificationStatus = preferences.getBoolean(
				"notificationStatus", true);
		mNotificationBtn.setChecked(notificationStatus);

		// Null, empty and whitespace-only names all fall into the unknown-version label; otherwise
		// the name is appended to the current-version prefix.
		if (mVersionName == null || mVersionName.trim().equals("")) {
			mVersion.setText("未知版本");
		} else {
			mVersion.setText("当前版本" + mVersionName);
		}

		mNotificationBtn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Writes the new checked state under the same key read in initView; commit
						// saves to disk synchronously before the listener returns.
						SharedPreferences.Editor editor = preferences.edit();
						if (isChecked) {
							editor.putBoolean("notificationStatus", true);
						} else {
							editor.putBoolean("notificationStatus", false);
						}
						editor.commit();
					}
				});
	}

	public void setVersionName(String VersionName) {
		this.mVersionName = VersionName;
	}

	@Override
	public void onClick(View v) {
		// Only the three rows register this fragment as their click listener here; any other id
		// reaches startActivity with no extras.
		Intent intent = new Intent(getActivity(), AppInfoDetailActivity.class);
		switch (v.getId()) {
		case R.id.guide:
			intent.putExtra("infoFlag", "guide");
			intent.putExtra("link", "http://m.shop.example/que.html");
			break;

		case R.id.service_description:
			intent.putExtra("infoFlag", "serDesc");
			intent.putExtra("link", "http://m.shop.example/chengnuo.html");
			break;

		case R.id.disclaimer:
			intent.putExtra("infoFlag", "disclaimer");
			intent.putExtra("link", "http://m.shop.example/info2.html");
			break;

		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
