/*
 * Value object for one wheel entry, built in one of three shapes: an hour, a year and month, or a
 * day with its weekday. Each constructor normalises overflowing input and fixes the display text
 * once. Only the fields set by the chosen constructor carry meaning; the rest stay 0. The pickers
 * create these objects, read the text through the adapter and read the numbers through the
 * getters.
 */
package com.ellano.app.timeswitch;

import java.util.Calendar;

public class TimeSlot {
    private int year;
    private int month;
    private int day;
    private int hour;
    private String text;
    private int weekday;

    /**
     * 通过小时构造一个时间片段
     */
    public TimeSlot(int hour) {
        // An hour of -1 skips everything, so hour stays 0 and text stays null.
        if (hour != -1) {
            if (hour >= 24) {
                // Wraps into 0..23; for example, 25 becomes 1 and is shown as "01:00".
                this.hour = hour % 24;
            }else{
                this.hour = hour;
            }
            if (this.hour < 10) {
                this.text = "0" + this.hour + ":00";
            }else {
                this.text = this.hour + ":00";
            }

        }
    }

    /**
     * 通过年和月份构造一个时间片段
     *
     * @param month 月份，超过12时顺延到下一年
     */
    public TimeSlot(int year, int month) {
        // Carries months past December into later years; for example, (2024, 14) gives February
        // 2025 with the text "2025  02月".
        if (month > 12 && month <= 24) {
            this.month = month - 12;
            this.year = year + 1;
        } else if (month > 24 && month <= (month + 24)) {
            this.month = month - 24;
            this.year = year + 2;
        } else {
            this.month = month;
            this.year = year;
        }
        this.text = this.year + "  " + String.format("%02d", this.month) + "月";
    }

    /**
     * 通过年、月、日和星期
     *
     * @param month   月份
     * @param day     日期
     * @param weekday 星期日-星期六 ： 1 - 7
     */
    public TimeSlot(int year, int month, int day, int weekday) {
        this.year = year;
        // Uses the length of the given month, e.g. day 32 with 30 such days becomes day
        // 2 of month + 1.
        Calendar monthCal = Calendar.getInstance();
        monthCal.clear();
        monthCal.set(year, month - 1, 1);
        int daysOfM = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day > daysOfM){
            this.month = month + 1;
            this.day = day % daysOfM;
        }else {
            this.month = month;
            this.day = day;
        }
        // Folds any weekday into 1..7, keeping 7 for multiples of 7. For example, 8 becomes 1 (周日)
        // and 14 becomes 7.
        this.weekday = weekday % 7 == 0 ? 7 : weekday % 7;
        this.text = String.format("%02d", this.day) + "  " + toWeekName(this.weekday);

    }

    /**
     * Maps Calendar.DAY_OF_WEEK numbering (1 = Sunday) to a short Chinese name; values outside
     * 1..7 give null.
     */
    public static String toWeekName(int weekday) {
        String weekName = null;
        switch (weekday) {
            case 1:
                weekName = "周日";
                break;
            case 2:
                weekName = "周一";
                break;
            case 3:
                weekName = "周二";
                break;
            case 4:
                weekName = "周三";
                break;
            case 5:
                weekName = "周四";
                break;
            case 6:
                weekName = "周五";
                break;
            case 7:
                weekName = "周六";
                break;
            default:
                break;
        }
        return weekName;

    }

    public int getHour() {
        return hour;
    }

    public int getWeekday() {
        return weekday;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getText() {
        return text;
    }
}
