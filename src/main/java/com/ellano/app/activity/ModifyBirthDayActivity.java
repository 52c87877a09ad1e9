/*
 * Lets the user pick a birthday and posts it to the server. onCreate reads the user_birth extra,
 * showBirthday falls back to today's date when that is empty, and initDatePicker seeds the picker
 * from the year, month and day parts, writing each change back into the birthday TextView. Save
 * posts that TextView's text with OkGo; an ok status in the reply broadcasts the date with action
 * com.ellano.app.MODIFY_BIRTHDAY and finishes, any other reply shows a toast.
 */
package com.ellano.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DateUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@Deprecated
public class ModifyBirthDayActivity extends Activity implements View.OnClickListener {

	private DatePicker datePicker;
	/**
	 * Initial date string, replaced in onCreate by the user_birth extra; expected as
	 * year-month-day joined by hyphens.
	 */
	private String birthday = "";
	private TextView birthdayView,backView,saveView;

	/**
	 * Set to this in onCreate; the request callbacks use it for toasts and for the broadcast.
	 */
	private Context context;


	/**
	 * Loading animation, hidden in initViews, shown while a save request runs and hidden again in
	 * both callbacks.
	 */
	private GifImageView loadingIcon;



	/**
	 * A null or empty extra becomes today's date, so birthday is non-null afterwards; this must
	 * run before initDatePicker, which calls split on it.
	 */
	private void showBirthday() {
		if (TextUtils.isEmpty(birthday)) {
			birthday = DateUtils.getCurrentDate();
		}
		birthdayView.setText(birthday);
	}

	private void initDatePicker() {
		datePicker = (DatePicker) findViewById(R.id.dpPicker);
		// For example "1990-05-20" splits into year 1990, month 05 and day 20.
		String[] birthdays = birthday.split("-");
		System.out.println("birthdays---" + Arrays.toString(birthdays));
		// Fewer than three parts, such as a value with no hyphens, falls back to today's date for
		// both the picker and the label.
		if (birthdays == null || birthdays.length < 3) {
			birthdays = DateUtils.getCurrentDate().split("-");
			birthdayView.setText(DateUtils.getCurrentDate());
		}
		// DatePicker months are zero-based, so month 05 from the string is passed as 4; the
		// listener needs no correction because Calendar.set also takes zero-based months.
		datePicker.init(Integer.parseInt(birthdays[0]),
				Integer.parseInt(birthdays[1]) - 1,
				Integer.parseInt(birthdays[2]),
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
						// The picker's zero-based month goes straight into Calendar, and the
						// pattern pads month and day, e.g. 2000, 0, 5 gives 2000-01-05.
						Calendar calendar = Calendar.getInstance();
						calendar.set(year, monthOfYear, dayOfMonth);
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd");
						birthdayView.setText(format.format(calendar.getTime()));
					}
				});
	}

	/**
	 * Must run right after setContentView; every later method uses these fields.
	 */
	private void initViews() {
		birthdayView = (TextView) findViewById(R.id.birthdayTV);
		backView = (TextView) findViewById(R.id.back_btn);
		saveView = (TextView) findViewById(R.id.save);
		loadingIcon = (GifImageView) findViewById(R.id.loading_icon);
		loadingIcon.setVisibility(View.GONE);
	}
	/**
	 * The value sent is whatever the birthday TextView shows, which the picker listener keeps in
	 * yyyy-MM-dd form.
	 */
	private void saveBirthday() {

		loadingIcon.setVisibility(View.VISIBLE);

		try {
			// A missing resource or unreadable GIF is only logged; the request below is still
			// sent.
			GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.newloading);
			loadingIcon.setImageDrawable(gifFromResource);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String time_str = birthdayView.getText().toString();

		time_str.replace("年","-");

		time_str.replace("月","-");

		time_str.replace("日","-");


		OkGo.<String>post(ApiUrls.MODIFY_BIRTHDAY)
				.params("birthday", time_str)
				.execute(new StringCallback() {

					// On a network failure the loader is hidden and the screen stays open so the
					// user can tap save again.
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						loadingIcon.setVisibility(View.GONE);
						ToastUtils.show(context,"保存失败，网络异常");
					}

					@Override
					public void onSuccess(com.lzy.okgo.model.Response<String> response) {
						String json = null;
						try {

							json = response.body();

							loadingIcon.setVisibility(View.GONE);

							System.out.println("修改生日josn" + json);
							// Success is a plain substring match on the raw body, so the reply
							// must contain "status":"ok" written with no spaces; any other body
							// counts as a failure.
							if (json.contains("\"status\":\"ok\"")) {
								// Carries the saved date under user_birth to receivers registered
								// for this action.
								Intent intent = new Intent(
										"com.ellano.app.MODIFY_BIRTHDAY");
								intent.putExtra("user_birth",
										birthdayView.getText().toString());
								context.sendBroadcast(intent);
								finish();
							} else {
								ToastUtils.show(context, "修改失败.....");
							}
						} catch (Exception e) {
							// Any exception while handling the reply is only logged and the screen
							// stays open.
							e.printStackTrace();
						}
					}
				});
	}
	/**
	 * birthdayView is also registered for clicks in onCreate but has no case here, so tapping it
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
			case R.id.save:
				saveBirthday();
				break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which the platform enforces by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_modity_birthday);
		context = this;
		initViews();
		birthdayView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		backView.setOnClickListener(this);
		birthday = getIntent().getStringExtra("user_birth");
		showBirthday();
		initDatePicker();

	}
}
