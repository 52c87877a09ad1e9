/*
 * Lets the user pick a service day and a time slot, and returns both to the caller as a "time"
 * result. ServiceTimePresenter.loadDates supplies the days for a horizontal strip. onDatesLoaded
 * then uses the stylists extra and serviceType to decide whether slots are checked against a
 * business week, and requests slots that arrive in onTimeSlotsLoaded and fill a four-column grid.
 * A day picked from the strip, a calendar dialog or another activity's result updates the labels
 * and sends "com.ellano.app.time" or "com.ellano.app.date" broadcasts. Submit joins the month
 * label and the chosen time label, then finishes.
 */
package com.ellano.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.adapter.ChooseTimeNavigationAdapter;
import com.ellano.app.adapter.ServiceTimeAdapter;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.Stylists;
import com.ellano.app.calendar.CalendarAdapter;
import com.ellano.app.fragment.ChooseServiceFragment;
import com.ellano.app.presenter.ServiceTimePresenter;
import com.ellano.app.presenter.ServiceTimeView;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.SpaceDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseTimeActivity extends BaseActivity implements View.OnClickListener, ServiceTimeView {
	/**
	 * Set to this activity in onCreate and used for every broadcast and toast; it is assigned
	 * before bindListeners and readIntentExtras, so listeners and callbacks find it set.
	 */
	public Context context;
	public ChooseServiceFragment serviceFragment;
	TextView dayLabel;
	CalendarAdapter calendarAdapter;
	/**
	 * Last date picked in the calendar dialog, in the year#month#day form that the calendar
	 * adapter hands to its listener.
	 */
	String selectedDate;
	private ImageView indicatorImage;
	/**
	 * X offset the indicator bar slides from on the next tab click; each click animates from it
	 * and then stores a dimension resource for the following click.
	 */
	private float indicatorOffset;
	private TextView todayTab;
	private TextView otherDayTab;
	private RelativeLayout dayPickerLayout;
	/**
	 * Stylist data from the "busy" extra; when null, the grid runs in simple mode with the
	 * intent's business hours and no weekday check.
	 */
	private Stylists stylists;
	private ServiceTimePresenter timeSlotPresenter;
	private RecyclerView navigationList;
	private ChooseTimeNavigationAdapter navigationAdapter;
	private LinearLayoutManager navigationLayoutManager;
	private AlertDialog calendarDialog;
	private RecyclerView serviceTimeList;
	private ServiceTimeAdapter serviceTimeAdapter;
	private TextView monthLabel;
	private Button submitButton;
	private TextView timeLabel;
	/**
	 * Week-number strings split on commas from stylists.business_week, compared with
	 * DateUtils2.getWeekNumber of a day label in checkBusyDate.
	 */
	private String[] businessWeek;
	private boolean isBusyDay;
	/**
	 * Read from the "serviceType" extra (default 1); the value 2048 takes the stylist path in
	 * onDatesLoaded.
	 */
	private int serviceType;
	private String businessStart;
	private String businessEnd;
	/**
	 * Hours from the "later_hours" extra (default 3), converted to milliseconds as the slot
	 * adapter's base time.
	 */
	private int laterHours;
	/**
	 * Display width in pixels, measured in onCreate; half of it sizes the indicator bar and is
	 * where the second tab's slide ends.
	 */
	int screenWidth = 0;

	/**
	 * Reconfigures the slot grid for the day at this strip position. Busy is cleared first, so a
	 * day without stylist data never keeps the previous day's flag; with stylists, checkBusyDate
	 * may set it again. Position 0 uses the adapter's list times and any later position does not.
	 * The selection is reset so a time chosen for one day is not carried to another.
	 */
	private void refreshServiceTimes(int position, String date) {
		serviceTimeAdapter.setBusy(false);
		if (stylists != null) {
			checkBusyDate(date);
			serviceTimeAdapter.setSimpleMode(false);
		} else {
			serviceTimeAdapter.setSimpleMode(true);
		}
		if (position != 0) {
			serviceTimeAdapter.setUseListTimes(false);
		} else {
			serviceTimeAdapter.setUseListTimes(true);
		}
		serviceTimeAdapter.resetSelection();
		serviceTimeAdapter.notifyDataSetChanged();
	}

	/**
	 * Looks up the day's week number in businessWeek. On a match, isBusyDay becomes true and the
	 * adapter's busy flag false. With no match, the adapter's busy flag becomes true, which makes
	 * submit show the not-in-service toast. businessWeek must already be filled by
	 * parseBusinessWeek.
	 */
	private void checkBusyDate(String date) {
		isBusyDay = false;
		String weekNumber = DateUtils2.getWeekNumber(date);
		for (String s : businessWeek) {
			if (weekNumber.equals(s)) {
				isBusyDay = true;
				serviceTimeAdapter.setBusy(false);
				break;
			}
		}
		if (!isBusyDay) {
			serviceTimeAdapter.setBusy(true);
		}

	}

	/**
	 * Reads every launch extra before starting the day load, so onDatesLoaded sees stylists,
	 * serviceType, business hours and laterHours even if the presenter answers at once; the
	 * presenter must already exist.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		stylists = (Stylists) intent.getSerializableExtra("busy");
		serviceType = intent.getIntExtra("serviceType", 1);
		businessStart = intent.getStringExtra("business_start");
		businessEnd = intent.getStringExtra("business_end");
		laterHours = intent.getIntExtra("later_hours", 3);
		LogUtils.d("bzf", "Stylists=" + stylists + ",business_start="
				+ businessStart + ",business_end=" + businessEnd
				+ ",later_hours=" + laterHours);
		loadBusinessData();
	}

	/**
	 * Highlights the strip item and scrolls it flush to the strip's left edge (offset 0).
	 */
	private void selectNavigationPosition(int position) {
		navigationAdapter.select(position);
		navigationAdapter.notifyDataSetChanged();
		navigationLayoutManager.scrollToPositionWithOffset(position, 0);
	}

	private void bindListeners() {
		navigationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				selectNavigationPosition(position);
				String date = (String) navigationAdapter.getData().get(position);
				// Turns a "MM月dd日" label into "MM-dd" and prefixes its year (the next one for a day
				// before today's).
				String dateDigits = date.replaceAll("月", "-").replaceAll("日", "");
				// Broadcasts the tapped day under "getTimes" with no isToday flag; only position 0
				// also sends today's date broadcast below.
				Intent intent2 = new Intent("com.ellano.app.time");
				intent2.putExtra("getTimes", DateUtils2.getYearOf(date) + "-"
						+ dateDigits);
				context.sendBroadcast(intent2);
				if (position == 0) {
					String format2 = new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date());
					Intent intent3 = new Intent("com.ellano.app.date");
					intent3.putExtra("date", format2);
					intent3.putExtra("isToday", true);
					context.sendBroadcast(intent3);
				}
				// The offset is stored before refreshServiceTimes, whose notifyDataSetChanged
				// redraws the grid.
				serviceTimeAdapter.setDayOffset(position);
				refreshServiceTimes(position, date);
				// The month label gets the same year-MM-dd text that was broadcast; submit later
				// puts it in front of the chosen time.
				monthLabel.setText(DateUtils2.getYearOf(date) + "-"
						+ date.replace("月", "-").replace("日", ""));
			}
		});
		serviceTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Selecting a slot copies its label into timeLabel, which submit checks and
				// returns.
				serviceTimeAdapter.selectPosition(position);
				String time = (String) serviceTimeAdapter.getData().get(position);
				timeLabel.setText(time);
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: a busy day is refused even when a time is chosen, then an
				// empty time label is refused. Otherwise the result is "<month label> <time
				// label>" under "time" with RESULT_OK.
				if (serviceTimeAdapter.isBusy()) {
					ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.today_not_service));
				} else if (TextUtils.isEmpty(timeLabel.getText().toString())) {
					ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.please_choose_time));
				} else {
					Intent data = new Intent();
					data.putExtra("time",
							monthLabel.getText().toString() + " " + timeLabel.getText().toString());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}

	/**
	 * Builds both lists with empty data: onDatesLoaded fills the day strip and onTimeSlotsLoaded
	 * fills the four-column slot grid, which gets 8dp spacing on its outer edges and above and
	 * below as well.
	 */
	private void initViews() {
		navigationList = (RecyclerView) findViewById(R.id.recyclerView);
		navigationLayoutManager = new LinearLayoutManager(getBaseContext(),
				LinearLayoutManager.HORIZONTAL, false);
		navigationList.setLayoutManager(navigationLayoutManager);
		ArrayList<String> data = new ArrayList<>();
		navigationAdapter = new ChooseTimeNavigationAdapter(data);
		navigationList.setAdapter(navigationAdapter);

		serviceTimeList = (RecyclerView) findViewById(R.id.serviceTimeRV);
		serviceTimeList.setLayoutManager(new GridLayoutManager(getBaseContext(),
				4));
		serviceTimeAdapter = new ServiceTimeAdapter(new ArrayList<>());
		serviceTimeList.setAdapter(serviceTimeAdapter);
		SpaceDecoration spaceDecoration = new SpaceDecoration(
				DisplayUtils.dp2px(getBaseContext(), 8.0F));
		spaceDecoration.setPaddingEdgeSide(true);
		spaceDecoration.setPaddingHeaderFooter(true);
		serviceTimeList.addItemDecoration(spaceDecoration);

		submitButton = (Button) findViewById(R.id.submit);
		monthLabel = (TextView) findViewById(R.id.selectMonth);
		timeLabel = (TextView) findViewById(R.id.time);
	}

	/**
	 * Only starts the load; the days arrive through onDatesLoaded.
	 */
	private void loadBusinessData() {
		timeSlotPresenter.loadDates();
	}

	/**
	 * Registers on the calendarAdapter that showCalendarDialog has just built, so it must run
	 * after that adapter exists.
	 */
	private void setCalendarListener() {
		calendarAdapter
				.setOnDateSelectedListener(new CalendarAdapter.OnDateSelectedListener() {

					@Override
					public void onDateSelected(String selectedDate) {
						if (ChooseTimeActivity.this.selectedDate != null
								&& ChooseTimeActivity.this.selectedDate
										.equals(selectedDate))
							;
						// The dialog is closed and the pick stored in selectedDate and the
						// calendar adapter before the past-date check, so a rejected day stays
						// marked.
						calendarDialog.dismiss();
						ChooseTimeActivity.this.selectedDate = selectedDate;
						calendarAdapter.setSelectedDate(selectedDate);
						calendarAdapter.notifyDataSetChanged();
						String[] split = selectedDate.split("#");
						Calendar c = Calendar.getInstance();
						int year = c.get(Calendar.YEAR);
						int month = c.get(Calendar.MONTH);
						int day = c.get(Calendar.DAY_OF_MONTH);
						boolean isToday = false;
						// ahead is the whole-day distance from daysFromToday. Calendar.MONTH
						// counts from 0, so the check below subtracts 1 from split[1] and tests an
						// earlier year, then an earlier month this year, then an earlier day this
						// month.
						int ahead = daysFromToday(split);
						// reject dates before today
						if (Integer.valueOf(split[0]) < year
								|| (Integer.valueOf(split[0]) == year && month > (Integer
										.valueOf(split[1])) - 1)
								|| (Integer.valueOf(split[0]) == year
										&& month == (Integer.valueOf(split[1])) - 1 && Integer
										.valueOf(split[2]) < day)) {
							Toast.makeText(context, "不能选择过去的时间",
									Toast.LENGTH_SHORT).show();
							return;
						} else if (ahead == 0) {
							dayLabel.setText("今天");
							isToday = true;
						} else if (ahead == 1) {
							dayLabel.setText("明天");
						} else if (ahead == 2) {
							dayLabel.setText("后天");
						} else if (ahead == 3) {
							dayLabel.setText("大后天");
						} else if (ahead > 0) {
							dayLabel.setText(ahead
									+ "天后");
						} else {
							dayLabel.setText(ahead + "天后");
						}
						// Only the month is padded for the broadcast: fields 3 and 5 give
						// year-03-5, while the month label built below gives year-03-05. isToday
						// is true only when ahead is 0.
						String month2;
						if (Integer.valueOf(split[1]) < 10) {
							month2 = "0" + Integer.valueOf(split[1]);
						} else
							month2 = Integer.valueOf(split[1]) + "";
						Intent intent2 = new Intent("com.ellano.app.time");
						intent2.putExtra("getTimes", split[0] + "-" + month2 + "-"
								+ split[2]);
						intent2.putExtra("isToday", isToday);
						context.sendBroadcast(intent2);

						// Rebuilds the strip's label form from the numbers, e.g. 3 and 5 become
						// 03月05日, and passes it with the strip's data to findSelectedIndex.
						StringBuilder sb = new StringBuilder();
						int m = Integer.valueOf(split[1]);
						String monthStr = m < 10 ? "0" + m : String.valueOf(m);
						int d = Integer.valueOf(split[2]);
						String dayStr = d < 10 ? "0" + d : String.valueOf(d);
						sb.append(monthStr).append("月").append(dayStr)
								.append("日");
						timeSlotPresenter.findSelectedIndex(
								navigationAdapter.getData(), sb.toString());

						// Pads month and day by string length, so a field already given as two
						// digits is kept as it is.
						StringBuffer stringBuffer = new StringBuffer();
						stringBuffer.append(split[0]).append("-");
						if (split[1].length() < 2) {
							stringBuffer.append(0).append(split[1])
									.append("-");
						} else {
							stringBuffer.append(split[1]).append("-");
						}
						if (split[2].length() < 2) {
							stringBuffer.append(0).append(split[2]);
						} else {
							stringBuffer.append(split[2]);
						}
						monthLabel.setText(stringBuffer.toString());
					}
				});
	}

	/**
	 * Needs a non-null stylists; the entries keep any spaces around the commas, so they must match
	 * getWeekNumber's output exactly.
	 */
	private void parseBusinessWeek() {
		businessWeek = stylists.business_week.split(",");
	}

	/**
	 * Sets a calendar to the picked year, month (minus one, as Calendar months start at 0) and
	 * day, keeping the current clock time. The millisecond gap is then a whole number of days, and
	 * rounding absorbs small shifts. A pick two days ahead gives 172800000 ms, i.e. 2.0, and
	 * returns 2; a past day gives a negative count.
	 */
	private int daysFromToday(String[] split) {
		Calendar today = Calendar.getInstance();
		Calendar picked = Calendar.getInstance();
		picked.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1,
				Integer.valueOf(split[2]));
		return (int) Math.round((picked.getTimeInMillis() - today
				.getTimeInMillis()) / 86400000.0);
	}

	/**
	 * Builds a fresh CalendarAdapter on each open, sized by the number of strip days and anchored
	 * at today's yyyy-MM-dd, then wires its listener. The dialog is not cancelable, so it closes
	 * only through the title view or a date pick. After show(), its window gets a transparent
	 * background, full screen width, 340dp height and a downward shift by the status bar height.
	 */
	public void showCalendarDialog() {
		View customView = View.inflate(getBaseContext(),
				R.layout.calendar_selector, null);
		TextView titleView = (TextView) customView.findViewById(R.id.tttt);
		titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendarDialog.dismiss();
			}
		});
		String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		calendarAdapter = new CalendarAdapter(getBaseContext(),
				navigationAdapter.getData().size(), format);
		ListView lv_calendar = (ListView) customView
				.findViewById(R.id.lv_calendar);
		lv_calendar.setAdapter(calendarAdapter);
		setCalendarListener();
		calendarDialog = new AlertDialog.Builder(this).setView(customView)
				.setCancelable(false).create();
		calendarDialog.show();
		calendarDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams attributes = calendarDialog.getWindow()
				.getAttributes();
		attributes.width = DisplayUtils.getScreenWidth(getBaseContext());
		attributes.height = DisplayUtils.dp2px(getBaseContext(), 340.0F);
		attributes.y = DisplayUtils.getStatusBarHeight(getBaseContext());
		calendarDialog.getWindow().setAttributes(attributes);
	}

	@Override
	public void onSelectedIndex(int index) {
		LogUtils.d("bzf", "findToolbarPositionSuccess---position=" + index);
		selectNavigationPosition(index);
		refreshServiceTimes(index, (String) navigationAdapter.getData().get(index));
	}

	@Override
	public void onDatesLoaded(List<String> days) {
		navigationAdapter.addData(days);
		monthLabel.setText(DateUtils2.getCurrentYear() + "-"
				+ days.get(0).replace("月", "-").replace("日", ""));
		serviceTimeAdapter.setBaseTime((long) (laterHours * 60 * 60 * 1000));
		if (serviceType == 2048) {
			parseBusinessWeek();
			serviceTimeAdapter.setSimpleMode(false);
			checkBusyDate(days.get(0));
			timeSlotPresenter.loadTimeSlots(stylists.business_start,
					stylists.business_end);
		} else if (stylists == null) {
			serviceTimeAdapter.setSimpleMode(true);
			timeSlotPresenter.loadTimeSlots(businessStart, businessEnd);
		} else {
			parseBusinessWeek();
			serviceTimeAdapter.setSimpleMode(false);
			checkBusyDate(days.get(0));
			timeSlotPresenter.loadTimeSlots(stylists.business_start,
					stylists.business_end);
		}
	}

	@Override
	public void onTimeSlotsLoaded(List<String> labels, List<Long> times) {
		// Replaces the grid contents: old labels are cleared, and times are set before addData so
		// they are in place when addData notifies the grid.
		serviceTimeAdapter.getData().clear();
		serviceTimeAdapter.setTimes(times);
		serviceTimeAdapter.addData(labels);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String order_day = data.getStringExtra("order_day");
			String[] split = order_day.split("#");
			Calendar c = Calendar.getInstance();
			boolean isToday = false;
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			if (Integer.valueOf(split[0]) < year
					|| (Integer.valueOf(split[0]) == year && month > (Integer
							.valueOf(split[1])) - 1)
					|| (Integer.valueOf(split[0]) == year
							&& month == (Integer.valueOf(split[1])) - 1 && Integer
							.valueOf(split[2]) < day)) {
				Toast.makeText(context, "不能选择过去的时间",
						Toast.LENGTH_SHORT).show();
			} else {
				int ahead = daysFromToday(split);
				if (ahead == 0) {
					dayLabel.setText("今天");
					isToday = true;
				} else if (ahead == 1) {
					dayLabel.setText("明天");
				} else if (ahead == 2) {
					dayLabel.setText("后天");
				} else if (ahead == 3) {
					dayLabel.setText("大后天");
				} else {
					dayLabel.setText(ahead + "天后");
				}
				Intent intent2 = new Intent("com.ellano.app.time");
				intent2.putExtra("getTimes",
						split[0] + "-" + Integer.valueOf(split[1]) + "-"
								+ split[2]);
				intent2.putExtra("isToday", isToday);
				context.sendBroadcast(intent2);
			}
		}
	}

	@Override
	public void onClick(View v) {
		AnimationSet animation = new AnimationSet(true);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.centerLayout:
			showCalendarDialog();
			break;
		case R.id.tv1:
			String format = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date());
			dayLabel.setText("今天");
			Intent intent = new Intent("com.ellano.app.date");
			intent.putExtra("date", format);
			intent.putExtra("isToday", true);
			context.sendBroadcast(intent);
			todayTab.setTextColor(Color.parseColor("#ff5b83"));
			otherDayTab.setTextColor(Color.parseColor("#333333"));
			TranslateAnimation translateAnimation = new TranslateAnimation(
					indicatorOffset, 0f, 0f, 0f);
			animation.addAnimation(translateAnimation);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			animation.setDuration(100);
			indicatorImage.startAnimation(animation);
			indicatorOffset = getResources().getDimension(R.dimen.rdo1);
			break;
		case R.id.tv2:
			String format2 = new SimpleDateFormat("yyyy-MM-dd")
					.format(new Date());
			dayLabel.setText("今天");
			Intent intent1 = new Intent("com.ellano.app.date");
			intent1.putExtra("date", format2);
			intent1.putExtra("isToday", true);
			context.sendBroadcast(intent1);
			otherDayTab.setTextColor(Color.parseColor("#ff5b83"));
			todayTab.setTextColor(Color.parseColor("#333333"));
			TranslateAnimation translateAnimation1 = new TranslateAnimation(
					indicatorOffset, screenWidth / 2, 0, 0);

			animation.addAnimation(translateAnimation1);
			animation.setFillBefore(false);
			animation.setFillAfter(true);
			animation.setDuration(100);
			indicatorImage.startAnimation(animation);
			indicatorOffset = getResources().getDimension(R.dimen.rdo2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_time_activity);
		initViews();
		timeSlotPresenter = new ServiceTimePresenter(this, getBaseContext());
		context = this;
		indicatorImage = (ImageView) findViewById(R.id.img1);
		dayLabel = (TextView) findViewById(R.id.whichDay);
		dayPickerLayout = (RelativeLayout) findViewById(R.id.centerLayout);
		dayPickerLayout.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		todayTab = (TextView) findViewById(R.id.tv1);
		otherDayTab = (TextView) findViewById(R.id.tv2);
		todayTab.setOnClickListener(this);
		otherDayTab.setOnClickListener(this);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams l = indicatorImage.getLayoutParams();
		l.height = 2;
		l.width = screenWidth / 2;
		indicatorImage.setLayoutParams(l);
		serviceFragment = new ChooseServiceFragment();
		indicatorOffset = 0f;
		bindListeners();
		readIntentExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is released after the activity's own teardown.
		timeSlotPresenter.release();
	}
}
