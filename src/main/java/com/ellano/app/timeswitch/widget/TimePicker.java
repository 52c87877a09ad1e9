/*
 * Hour picker with one non-cyclic wheel of whole-hour TimeSlot entries running up to 23:00. init
 * records today's day of month and hour, then setDateList fills the slot list and installs a new
 * adapter, starting later for today than for other days. When the wheel's item changes, the hour
 * of the selected slot goes to the registered OnHourChangeListener, if one is set.
 */
package com.ellano.app.timeswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ellano.app.timeswitch.ArrayWheelAdapter;
import com.ellano.app.timeswitch.TimeSlot;
import com.ellano.app.timeswitch.WheelChangeListener;

import java.util.ArrayList;
import java.util.Calendar;

/** 包含一个滚动的时间轮 */
public class TimePicker extends RelativeLayout {
	private OnHourChangeListener changeListener;
	private Calendar calendar = Calendar.getInstance();

	private ArrayList<TimeSlot> slots;
	/**
	 * Captured once in init; setDateList compares its argument with day to decide whether the list
	 * starts from the current hour.
	 */
	private int day;
	private int hour;
	private WheelView wheelView;
	private final int defaultStartHour = 8;//默认从8点开始
	private TimeSlot slot;

	public TimePicker(Context context) {
		super(context);
		init(context);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}



	private WheelChangeListener scrollListener = new WheelChangeListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The calendar receives the position, not the hour; the listener is given the slot's
			// hour through getHourOfDay.
			calendar.set(Calendar.HOUR_OF_DAY, newValue);
			notifyChange();
		}
	};

	private void notifyChange() {
		if (changeListener != null) {
			changeListener.onHourChanged(getHourOfDay());
		}
	}

	private void init(Context context) {
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		slots = new ArrayList<TimeSlot>();
		wheelView = new WheelView(context);
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 8, 0);
		wheelView.setLayoutParams(layoutParams);
		addView(wheelView);
		wheelView.setVisibleItems(7);
		wheelView.setCurrentItem(0);
		wheelView.setCyclic(false);
		wheelView.addChangingListener(scrollListener);
		setDateList(day);
	}
	
	public int getSelectedHour(int position) {
		int selectPosition = wheelView.getCurrentItem();//当前时间的位置
		return slots.get(selectPosition).getHour();//获取哪一个小时
	}

	/**
	 * Maps the position to an hour through the slot. For example, for another day the list is
	 * 8..23, so position 3 gives 11.
	 */
	public int getHourOfDay() {
		return slots.get(wheelView.getCurrentItem()).getHour();
	}

	public void setCurrentItem(int index) {
		wheelView.setCurrentItem(index);
	}
	public void setDateList(int day){
		slots.clear();
		int startHour;
		// Only the day of month is compared. Today starts three hours ahead, e.g. at 20:00 only
		// "23:00" remains, and from 21:00 on it is held at 23. startHour is always below 24, so the list
		// is never empty.
		if(day == this.day){
			startHour = Math.min(hour + 3, 23);
		}else{
			startHour = defaultStartHour;
		}
		// Builds one slot per hour from startHour to 23, which makes 16 slots for a date other
		// than today.
		for(int index = startHour; index < 24; index++ ){
			slot = new TimeSlot(index);
			slots.add(slot);
		}
		wheelView.setAdapter(new ArrayWheelAdapter(slots, 24));
	}

	public interface OnHourChangeListener {
		void onHourChanged(int hour);
	}

	public void setOnChangeListener(OnHourChangeListener changeListener) {
		this.changeListener = changeListener;
	}
}
