/*
 * Day picker with one non-cyclic wheel of TimeSlot day entries for a chosen month, each labelled
 * with its day and weekday. init records today's month, day and weekday, then fills the wheel for
 * the current month. updateDays and updateDaysExcluding rebuild the shared slots list and replace
 * the adapter; updateDaysExcluding also removes the given dates. When the selected item changes,
 * the selected slot's year, month, day and weekday go to the registered listener, if one is set.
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
import java.util.Set;
import java.util.TreeSet;

public class DayWeekPicker extends RelativeLayout {
    private OnDayWeekChangeListener changeListener;
    private Calendar calendar = Calendar.getInstance();

    private ArrayList<TimeSlot> slots;
    /**
     * Holds today's 1-based month, day of month and Calendar weekday, captured once in init. The
     * update methods compare only the month, not the year, to decide whether the list starts at
     * today.
     */
    private int month;
    private int day;
    private int weekday;
    private TimeSlot slot;
    private WheelView wheelView;
    private final int itemLimit = 20;

    public DayWeekPicker(Context context) {
        super(context);
        init(context);
    }

    public DayWeekPicker(Context context, AttributeSet attrs) {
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

    /**
     * 通过输入的年、月、日来获取其星期
     */
    private int getWeekday(int year, int month, int day) {
        // Starts from the current time and overwrites year, month and date. The result therefore
        // follows Calendar.DAY_OF_WEEK with 1 = Sunday, the numbering TimeSlot expects.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DATE, day);
        int wday = c.get(Calendar.DAY_OF_WEEK);

        return wday;
    }

    private void notifyChange() {
        if (changeListener != null) {
            changeListener.onDayWeekChanged(slots.get(wheelView.getCurrentItem()).getYear(), slots.get(wheelView.getCurrentItem()).getMonth(),
                    slots.get(wheelView.getCurrentItem()).getDay(), slots.get(wheelView.getCurrentItem()).getWeekday());
        }
    }

    private void init(Context context) {
        wheelView = new WheelView(context);
        slots = new ArrayList<TimeSlot>();
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dip2px(getContext(), 200),
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DisplayUtils.dip2px(getContext(), 20), 0);
        wheelView.setLayoutParams(layoutParams);

        int year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        weekday = calendar.get(Calendar.DAY_OF_WEEK);
        updateDays(year, month);
        wheelView.setVisibleItems(7);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);//设置当前显示的条目。
        wheelView.addChangingListener(scrollListener);
        addView(wheelView);
    }

    /**
     * 获取某年某月的天数
     *
     * @return 某年某月的天数
     */
    public static int getDaysInMonth(int year, int month) {
        // Out-of-range months are clamped to the neighbouring year's January or December rather
        // than wrapped. For example, (2024, 13) counts January 2025 and (2024, 0) counts December
        // 2023.
        if (month > 12) {
            year++;
            month = 1;
        } else if (month < 1) {
            year--;
            month = 12;
        }

        int[] day = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Applies the Gregorian leap rule: 2024 and 2000 give February 29 days, while 1900 gives
        // 28.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
            day[1] = 29;
        int index = month - 1;
        int d;
        try {
            d = day[index];

        } catch (Exception e) {
            e.getStackTrace();
            d = 0;
        }
        return d;
    }

    public TimeSlot getSlot(int lastMonth) {
        int selectPosition = wheelView.getCurrentItem();
		// Returns null when the list is empty; otherwise returns the slot at the wheel's current
		// position.
		return slots.size() == 0 ? null : slots.get(selectPosition);
    }

    public void updateDays(int year, int month) {
        slots.clear();
        int firstDayOfMonth;
        int firstWeekDayOfMonth;
        if (month == this.month) {
            firstDayOfMonth = day;
            firstWeekDayOfMonth = weekday;
        } else {
            firstDayOfMonth = 1;
        }
        // Runs from firstDayOfMonth to the last day inclusive; for example, today being the 28th
        // of a 30-day month gives days 28, 29 and 30. Days never exceed the month, so TimeSlot's
        // roll-over does not apply here.
        for (int index = 0; index <= getDaysInMonth(year, month) - firstDayOfMonth; index++) {
            int weekday = getWeekday(year, month, firstDayOfMonth + index);
            slot = new TimeSlot(year, month, firstDayOfMonth + index, weekday);
            slots.add(slot);
        }

        wheelView.setAdapter(new ArrayWheelAdapter(slots, getDaysInMonth(year, month) - firstDayOfMonth));
    }

    /**
     * 排除所给时间向年月日星期进行Slot的更新
     */
    public void updateDaysExcluding(int year, int month, ArrayList<Calendar> ignoredList) {
        slots.clear();
        int firstDayOfMonth;
        int firstWeekDayOfMonth;
        if (month == this.month) {
            firstDayOfMonth = day;
            firstWeekDayOfMonth = weekday;
        } else {
            firstDayOfMonth = 1;
        }
        for (int index = 0; index < getDaysInMonth(year, month) - firstDayOfMonth + 1; index++) {
            int weekday = getWeekday(year, month, firstDayOfMonth + index);
            slot = new TimeSlot(year, month, firstDayOfMonth + index, weekday);
            slots.add(slot);
        }

        if (ignoredList.size() >= 0) {
            ArrayList<Integer> dayList = new ArrayList<>();
            // The TreeSet drops duplicate days and sorts them ascending, and the shifted removal
            // below depends on that order.
            Set<Integer> daySet = new TreeSet<Integer>();
            for (int i = 0; i < ignoredList.size(); i++) {
                Calendar ignoredDay = ignoredList.get(i);
                // Only the month is compared, so a date in the same month of another year is also
                // excluded.
                if (ignoredDay.get(Calendar.MONTH) + 1 == month) {
                    //所给日期与选中月份相同时才做删除处理
                    daySet.add(ignoredDay.get(Calendar.DAY_OF_MONTH));
                }
            }
            for (Integer vl : daySet) {
                dayList.add(vl);
            }
            int count = 0;
            for (int i = 0; i < dayList.size(); i++) {//将所给日期从时间轮中排除掉
                // Each earlier removal shifts later slots down by one, so count is subtracted. For
                // example, with first day 10 and ignored days 12 and 15, index 2 is removed first,
                // then 15 - 10 - 1 = 4, which now holds day 15. Days before firstDayOfMonth give a
                // negative index and are skipped without counting.
                int index = dayList.get(i) - firstDayOfMonth;
                if (count > 0) {
                    index = dayList.get(i) - firstDayOfMonth - count;
                }
                if (index >= 0 && index < slots.size()) {
                    slots.remove(index);
                    count++;
                }
            }
        }

        wheelView.setAdapter(new ArrayWheelAdapter(slots, getDaysInMonth(year, month) - firstDayOfMonth));
    }

    public void setCurrentItem(int currentItem) {
        wheelView.setCurrentItem(currentItem);
    }

    public interface OnDayWeekChangeListener {
        void onDayWeekChanged(int year, int month, int day, int weekday);
    }

    public void setOnChangeListener(OnDayWeekChangeListener changeListener) {
        this.changeListener = changeListener;
    }

}
