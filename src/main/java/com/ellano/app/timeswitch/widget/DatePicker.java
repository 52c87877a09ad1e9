/*
 * Month picker with a single non-cyclic wheel listing the current month and the three after it as
 * year-month TimeSlot entries. init builds the slots and the wheel once. setDataList slides the
 * window forward by one month and installs a new adapter over the same list. When the wheel's item
 * changes, the year and month of the selected slot go to the registered OnDateChangeListener, if
 * one is set.
 */
package com.ellano.app.timeswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ellano.app.timeswitch.ArrayWheelAdapter;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.timeswitch.TimeSlot;
import com.ellano.app.timeswitch.WheelChangeListener;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends RelativeLayout {
    private OnDateChangeListener changeListener;
    private Calendar calendar = Calendar.getInstance();

    private ArrayList<TimeSlot> slots;
    /**
     * Holds the current year and 1-based month at construction. setDataList advances month but
     * never year, so later months rely on TimeSlot carrying months past 12 into the next year.
     */
    int year;
    int month;
	private TimeSlot slot;
    private WheelView wheelView;
    private final int itemLimit = 20;

    public DatePicker(Context context) {
        super(context);
        init(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private WheelChangeListener scrollListener = new WheelChangeListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

            calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
            notifyChange();

        }
    };

    private void notifyChange() {
        if (changeListener != null) {
            // Reads the year and month from the slot at the wheel's current position, not from
            // calendar.
            changeListener.onDateChanged(slots.get(wheelView.getCurrentItem()).getYear(), slots.get(wheelView.getCurrentItem()).getMonth());
        }
    }

    private void init(Context context) {

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        slots = new ArrayList<TimeSlot>();

        // For example, starting in November 2024, months 11..14 give 11/2024, 12/2024, 01/2025 and
        // 02/2025.
        for (int i = 0; i < 4; i++) {
            slot = new TimeSlot(year,month + i);
            slots.add(slot);
        }
        wheelView = new WheelView(context);
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dip2px(getContext(), 220),
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DisplayUtils.dip2px(getContext(), 20), 0);
        wheelView.setLayoutParams(layoutParams);
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(slots, 7);
        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(7);
        wheelView.setCyclic(false);
        wheelView.addChangingListener(scrollListener);
        addView(wheelView);
    }
    public void setDataList(boolean isNeedRefresh){
        if (isNeedRefresh){
        // Drops the oldest month and appends one past the last. After month is incremented, month
        // + 3 becomes the new fourth entry, so a window of 11..14 becomes 12..15.
        slots.remove(0);
            month ++;
            slot = new TimeSlot(year, month + 3);
            slots.add(slot);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(slots,slots.size());
            wheelView.setAdapter(adapter);
        }
    }

    public interface OnDateChangeListener {
        void onDateChanged(int year, int month);
    }

    public void setOnChangeListener(OnDateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Uses the same 1 = Sunday mapping as TimeSlot.toWeekName, but with the long names; returns
     * null outside 1..7.
     */
    public static String toChineseWeekName(int weekday) {
        String weekName = null;
        switch (weekday) {
            case 1:
                weekName = "星期日";
                break;
            case 2:
                weekName = "星期一";
                break;
            case 3:
                weekName = "星期二";
                break;
            case 4:
                weekName = "星期三";
                break;
            case 5:
                weekName = "星期四";
                break;
            case 6:
                weekName = "星期五";
                break;
            case 7:
                weekName = "星期六";
                break;
            default:
                break;
        }
        return weekName;

    }
}
