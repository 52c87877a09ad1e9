/*
 * Lets the user pick a date and a half-hour time slot and returns them to the host activity as one
 * string. initView shows today's date and the current time, wires 21 slot labels and the submit
 * button to onClick, and registers a receiver that can replace the date label from broadcasts.
 * Tapping a slot calls clear to reset every slot's background, highlights the tapped slot and
 * writes its fixed time. Submit opens a full-screen popup whose finish button joins the date and
 * time labels, returns them with RESULT_OK under the extra "time" and finishes the activity.
 */
package com.ellano.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChooseQtFragment extends BaseFragment {

	private Context mContext;
	/**
	 * Root layout inside the popup content; the finish handler clears any animation on it after
	 * dismissing the popup.
	 */
	private LinearLayout layout_popup;
	/**
	 * month holds the date text and time holds the slot text, and the finish handler joins the
	 * two. choose1 to choose18 map to 00:00 through 08:30 in 30-minute steps, and choose19 to
	 * choose21 map to 22:30, 23:00 and 23:30.
	 */
	private TextView month, time, choose1, choose2, choose3, choose4, choose5,
			choose6, choose7, choose8, choose9, choose10, choose11, choose12,
			choose13, choose14, choose15, choose16, choose17, choose18,
			choose19, choose20, choose21;
	private Button submit, btFinish;
	/**
	 * A new popup is created on each submit tap; the finish handler dismisses whichever instance
	 * was assigned last.
	 */
	private PopupWindow pop = null;
	/**
	 * Anchor for showAtLocation, kept from onCreateView because onClick receives only the clicked
	 * view.
	 */
	private View parentView;

	/**
	 * Created and registered in initView and unregistered in onDestroyView, so each view creation
	 * pairs with one destroy.
	 */
	BroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_qt, container, false);
		initView(view);
		parentView = view;
		System.out.println("55555555" + mContext);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.mContext = getActivity();
	}

	private void initView(View view) {
		submit = (Button) view.findViewById(R.id.submit);
		submit.setOnClickListener(this);

		month = (TextView) view.findViewById(R.id.month);
		time = (TextView) view.findViewById(R.id.time);

		// Both formats use the device's default locale and time zone, so the labels show the
		// moment the view was built until a slot tap or a broadcast overwrites them.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		month.setText(sdf1.format(new Date()));

		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
		time.setText(sdf2.format(new Date()));

		choose1 = (TextView) view.findViewById(R.id.choose1);
		choose1.setOnClickListener(this);
		choose2 = (TextView) view.findViewById(R.id.choose2);
		choose2.setOnClickListener(this);
		choose3 = (TextView) view.findViewById(R.id.choose3);
		choose3.setOnClickListener(this);
		choose4 = (TextView) view.findViewById(R.id.choose4);
		choose4.setOnClickListener(this);
		choose5 = (TextView) view.findViewById(R.id.choose5);
		choose5.setOnClickListener(this);

		choose6 = (TextView) view.findViewById(R.id.choose6);
		choose6.setOnClickListener(this);
		choose7 = (TextView) view.findViewById(R.id.choose7);
		choose7.setOnClickListener(this);
		choose8 = (TextView) view.findViewById(R.id.choose8);
		choose8.setOnClickListener(this);
		choose9 = (TextView) view.findViewById(R.id.choose9);
		choose9.setOnClickListener(this);
		choose10 = (TextView) view.findViewById(R.id.choose10);
		choose10.setOnClickListener(this);

		choose11 = (TextView) view.findViewById(R.id.choose11);
		choose11.setOnClickListener(this);
		choose12 = (TextView) view.findViewById(R.id.choose12);
		choose12.setOnClickListener(this);
		choose13 = (TextView) view.findViewById(R.id.choose13);
		choose13.setOnClickListener(this);
		choose14 = (TextView) view.findViewById(R.id.choose14);
		choose14.setOnClickListener(this);
		choose15 = (TextView) view.findViewById(R.id.choose15);
		choose15.setOnClickListener(this);

		choose16 = (TextView) view.findViewById(R.id.choose16);
		choose16.setOnClickListener(this);
		choose17 = (TextView) view.findViewById(R.id.choose17);
		choose17.setOnClickListener(this);
		choose18 = (TextView) view.findViewById(R.id.choose18);
		choose18.setOnClickListener(this);
		choose19 = (TextView) view.findViewById(R.id.choose19);
		choose19.setOnClickListener(this);
		choose20 = (TextView) view.findViewById(R.id.choose20);
		choose20.setOnClickListener(this);
		choose21 = (TextView) view.findViewById(R.id.choose21);
		choose21.setOnClickListener(this);

		// Both actions update the same date label; only the extra key that is read differs.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ellano.app.time");
		filter.addAction("com.ellano.app.date");

		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The filter holds just two actions, so the else branch handles the date action
				// and reads its "date" extra.
				if (intent.getAction().equals("com.ellano.app.time")) {
					month.setText(intent.getStringExtra("getTimes"));
				} else {
					month.setText(intent.getStringExtra("date"));
				}
			}
		};

		// The receiver is registered on the activity rather than the fragment, so the matching
		// unregister also goes through getActivity.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View v) {
		// The base class's handling runs before the slot and submit cases below.
		super.onClick(v);

		switch (v.getId()) {
		// Each slot case follows the same order: first clear all backgrounds, then highlight the
		// tapped slot and write its time, so after any slot tap only that slot is marked. Example:
		// tapping choose4 leaves only choose4 with shape_all and sets the time label to 01:30.
		case R.id.choose1:
			clear();
			choose1.setBackgroundResource(R.drawable.shape_all);
			time.setText("00:00");
			break;

		case R.id.choose2:
			clear();
			choose2.setBackgroundResource(R.drawable.shape_all);
			time.setText("00:30");
			break;

		case R.id.choose3:
			clear();
			choose3.setBackgroundResource(R.drawable.shape_all);
			time.setText("01:00");
			break;

		case R.id.choose4:
			clear();
			choose4.setBackgroundResource(R.drawable.shape_all);
			time.setText("01:30");
			break;

		case R.id.choose5:
			clear();
			choose5.setBackgroundResource(R.drawable.shape_all);
			time.setText("02:00");
			break;

		case R.id.choose6:
			clear();
			choose6.setBackgroundResource(R.drawable.shape_all);
			time.setText("02:30");
			break;

		case R.id.choose7:
			clear();
			choose7.setBackgroundResource(R.drawable.shape_all);
			time.setText("03:00");
			break;

		case R.id.choose8:
			clear();
			choose8.setBackgroundResource(R.drawable.shape_all);
			time.setText("03:30");
			break;

		case R.id.choose9:
			clear();
			choose9.setBackgroundResource(R.drawable.shape_all);
			time.setText("04:00");
			break;

		case R.id.choose10:
			clear();
			choose10.setBackgroundResource(R.drawable.shape_all);
			time.setText("04:30");
			break;

		case R.id.choose11:
			clear();
			choose11.setBackgroundResource(R.drawable.shape_all);
			time.setText("05:00");
			break;

		case R.id.choose12:
			clear();
			choose12.setBackgroundResource(R.drawable.shape_all);
			time.setText("05:30");
			break;

		case R.id.choose13:
			clear();
			choose13.setBackgroundResource(R.drawable.shape_all);
			time.setText("06:00");
			break;

		case R.id.choose14:
			clear();
			choose14.setBackgroundResource(R.drawable.shape_all);
			time.setText("06:30");
			break;

		case R.id.choose15:
			clear();
			choose15.setBackgroundResource(R.drawable.shape_all);
			time.setText("07:00");
			break;

		case R.id.choose16:
			clear();
			choose16.setBackgroundResource(R.drawable.shape_all);
			time.setText("07:30");
			break;

		case R.id.choose17:
			clear();
			choose17.setBackgroundResource(R.drawable.shape_all);
			time.setText("08:00");
			break;

		case R.id.choose18:
			clear();
			choose18.setBackgroundResource(R.drawable.shape_all);
			time.setText("08:30");
			break;

		case R.id.choose19:
			clear();
			choose19.setBackgroundResource(R.drawable.shape_all);
			// The slots jump from 08:30 straight to 22:30, so no time between those two can be
			// picked here.
			time.setText("22:30");
			break;

		case R.id.choose20:
			clear();
			choose20.setBackgroundResource(R.drawable.shape_all);
			time.setText("23:00");
			break;

		case R.id.choose21:
			clear();
			choose21.setBackgroundResource(R.drawable.shape_all);
			time.setText("23:30");
			break;

		// If no slot was tapped, the time label still holds the time the view was built; the date
		// label may have been replaced by a broadcast.
		case R.id.submit:
			View view = View.inflate(getActivity(),
					R.layout.popupwindow_timeqt, null);
			layout_popup = (LinearLayout) view.findViewById(R.id.layout_popup);
			btFinish = (Button) view.findViewById(R.id.bt_finish);
			pop = new PopupWindow();
			// 设置弹出框的宽高
			pop.setWidth(LayoutParams.MATCH_PARENT);
			pop.setHeight(LayoutParams.MATCH_PARENT);
			// A background drawable, together with focus and outside-touch, lets the popup close
			// on an outside tap or the back key.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setFocusable(true);
			pop.setOutsideTouchable(true);// 设置外部可触摸
			pop.setContentView(view);// 设置要显示的布局
			pop.setOutsideTouchable(true);
			pop.setFocusable(true);
			btFinish.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 完成
					Intent intent = new Intent();
					// Example: if the date label reads D and choose2 was tapped, the extra is "D
					// 00:30", with a single space between the two parts.
					intent.putExtra("time",
							(month.getText().toString() + " " + time.getText()
									.toString()));
					// setResult must come before finish so the caller receives RESULT_OK and the
					// string; the popup is dismissed afterwards.
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
					pop.dismiss();
					layout_popup.clearAnimation();
				}
			});
			// MATCH_PARENT on both sides makes the popup cover the window, and BOTTOM gravity with
			// zero offsets anchors it to the lower edge of parentView's window.
			pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			break;
		}

	}

	/**
	 * Resets all 21 slots to the shape_red background; each slot case calls this before
	 * highlighting, so an earlier selection never stays marked.
	 */
	private void clear() {
		choose1.setBackgroundResource(R.drawable.shape_red);
		choose2.setBackgroundResource(R.drawable.shape_red);
		choose3.setBackgroundResource(R.drawable.shape_red);
		choose4.setBackgroundResource(R.drawable.shape_red);
		choose5.setBackgroundResource(R.drawable.shape_red);
		choose6.setBackgroundResource(R.drawable.shape_red);
		choose7.setBackgroundResource(R.drawable.shape_red);
		choose8.setBackgroundResource(R.drawable.shape_red);
		choose9.setBackgroundResource(R.drawable.shape_red);
		choose10.setBackgroundResource(R.drawable.shape_red);
		choose11.setBackgroundResource(R.drawable.shape_red);
		choose12.setBackgroundResource(R.drawable.shape_red);
		choose13.setBackgroundResource(R.drawable.shape_red);
		choose14.setBackgroundResource(R.drawable.shape_red);
		choose15.setBackgroundResource(R.drawable.shape_red);
		choose16.setBackgroundResource(R.drawable.shape_red);
		choose17.setBackgroundResource(R.drawable.shape_red);
		choose18.setBackgroundResource(R.drawable.shape_red);
		choose19.setBackgroundResource(R.drawable.shape_red);
		choose20.setBackgroundResource(R.drawable.shape_red);
		choose21.setBackgroundResource(R.drawable.shape_red);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Mirrors the registration in initView; after this the receiver gets no further broadcasts
		// for the destroyed view.
		getActivity().unregisterReceiver(receiver);
	}

}
