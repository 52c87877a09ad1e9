package com.ellano.app.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month calendar for the date picker dialog: one row per month, from the month of today to the
 * month of the last bookable day (today plus dayCount - 1 days). Tapping a day up to the last
 * bookable one reports it as "year#month#day" (month from 1, no zero padding); later days are
 * grey and cannot be tapped. The selected day is drawn highlighted.
 */
public class CalendarAdapter extends BaseAdapter {

    public interface OnDateSelectedListener {
        void onDateSelected(String selectedDate);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private Context context;
    private Calendar today;
    private Calendar lastDay;
    private int monthCount;
    private String selectedDate;
    private OnDateSelectedListener listener;

    public CalendarAdapter(Context context, int dayCount, String todayText) {
        this.context = context;
        today = Calendar.getInstance();
        try {
            today.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        lastDay = (Calendar) today.clone();
        lastDay.add(Calendar.DAY_OF_MONTH, Math.max(0, dayCount - 1));
        monthCount = (lastDay.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12
                + lastDay.get(Calendar.MONTH) - today.get(Calendar.MONTH) + 1;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    /**
     * The first day of the month at this row.
     */
    @Override
    public Object getItem(int position) {
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position);
        return month;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private TextView createCell(String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setTextColor(Color.parseColor("#333333"));
        return cell;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout monthView;
        if (convertView instanceof LinearLayout) {
            monthView = (LinearLayout) convertView;
            monthView.removeAllViews();
        } else {
            monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            monthView.setPadding(dp(10), dp(10), dp(10), dp(10));
        }
        Calendar month = (Calendar) getItem(position);
        int year = month.get(Calendar.YEAR);
        int monthNumber = month.get(Calendar.MONTH) + 1;

        TextView title = createCell(year + "年" + monthNumber + "月");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        monthView.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36)));

        LinearLayout weekRow = new LinearLayout(context);
        for (String weekName : WEEK_NAMES) {
            TextView cell = createCell(weekName);
            cell.setTextColor(Color.parseColor("#999999"));
            weekRow.addView(cell, new LinearLayout.LayoutParams(0, dp(30), 1));
        }
        monthView.addView(weekRow);

        int firstWeekday = month.get(Calendar.DAY_OF_WEEK) - 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = ((firstWeekday + days + 6) / 7) * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                monthView.addView(row);
            }
            int day = i - firstWeekday + 1;
            if (day < 1 || day > days) {
                row.addView(createCell(""), new LinearLayout.LayoutParams(0, dp(40), 1));
                continue;
            }
            TextView cell = createCell(String.valueOf(day));
            Calendar date = (Calendar) month.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            final String dateText = year + "#" + monthNumber + "#" + day;
            boolean bookable = !date.after(lastDay) || sameDay(date, lastDay);
            if (dateText.equals(selectedDate)) {
                GradientDrawable selected = new GradientDrawable();
                selected.setShape(GradientDrawable.OVAL);
                selected.setColor(Color.parseColor("#EA7895"));
                cell.setBackground(selected);
                cell.setTextColor(Color.WHITE);
            } else if (sameDay(date, today)) {
                cell.setTextColor(Color.parseColor("#EA7895"));
            } else if (date.before(today) || !bookable) {
                cell.setTextColor(Color.parseColor("#CCCCCC"));
            }
            if (bookable) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDateSelected(dateText);
                        }
                    }
                });
            }
            row.addView(cell, new LinearLayout.LayoutParams(0, dp(40), 1));
        }
        return monthView;
    }
}
