/*
 * Shows a dialog at the bottom of the screen with a NumberPicker wheel for each date and time
 * field that setType turns on, and on submit passes the chosen Date to the builder's listener. The
 * library draws its own WheelView wheels instead of platform NumberPickers. Its Builder also
 * offers range, label, cyclic and gravity options, while this stub's Builder has only setType and
 * three colours.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview), written from the app's caller:
 * a dialog at the bottom of the screen with a title bar (cancel, submit) and one wheel for each of
 * year, month, day, hour, minute and second that setType turns on. Submit reports the chosen Date to
 * the OnTimeSelectListener and closes the dialog; cancel closes it. The builder's short names are
 * the ones the caller uses: a(color) submit text colour, b(color) cancel text colour, c(color) title
 * bar background, a() build; e() shows the picker.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        final TextView cancel = titleButton(context, "取消", builder.cancelColor);
        final TextView submit = titleButton(context, "确定", builder.submitColor);
        View space = new View(context);
        titleBar.addView(cancel);
        titleBar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, 31, 23, 59, 59};
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            // Here the month, day, hour, minute and second wheels wrap around and the year wheel
            // never does; in the library no wheel wraps unless its builder's isCyclic turns that
            // on, and this stub's Builder has no isCyclic.
            wheel.setWrapSelectorWheel(i != 0);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (i < 2) {
                wheel.setOnValueChangedListener(dayRange);
            }
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = getSelectedDate();
                dismiss();
                if (TimePickerView.this.builder.listener != null) {
                    TimePickerView.this.builder.listener.onTimeSelect(date, v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setDate(Calendar.getInstance());
    }

    private static TextView titleButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()));
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Puts the wheels on this date; a year outside the wheel's range is clamped to it. */
    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        wheels[0].setValue(Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR))));
        wheels[1].setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(calendar.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(calendar.get(Calendar.MINUTE));
        wheels[5].setValue(calendar.get(Calendar.SECOND));
    }

    /** The wheels turned off by setType keep the fields of the date given to setDate. */
    private Date getSelectedDate() {
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(calendar.getTimeInMillis());
        selected.set(Calendar.MILLISECOND, 0);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < wheels.length; i++) {
            if (builder.type[i]) {
                selected.set(fields[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return selected.getTime();
    }

    /** Shows the picker. */
    public void e() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int titleBgColor = Color.LTGRAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels are shown: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type.clone();
            return this;
        }

        /** Submit text colour. */
        public Builder a(int color) {
            this.submitColor = color;
            return this;
        }

        /** Cancel text colour. */
        public Builder b(int color) {
            this.cancelColor = color;
            return this;
        }

        /** Title bar background colour. */
        public Builder c(int color) {
            this.titleBgColor = color;
            return this;
        }

        /** Builds the picker. */
        public TimePickerView a() {
            return new TimePickerView(this);
        }
    }
}
