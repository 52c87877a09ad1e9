/*
 * Reads parts of today's date from Calendar and converts between "yyyy-MM-dd" strings and Calendar
 * objects. Each call builds its own Calendar or SimpleDateFormat, so no formatter is shared
 * between calls.
 */
package com.ellano.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 当前月份，从 0 开始（同 Calendar.MONTH）
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 今天是本月的第几天
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 指定日期是星期几：1 为星期日，7 为星期六（同 Calendar.DAY_OF_WEEK）
     *
     * @param month 月份，从 1 开始
     */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and any leftover fields, so only the given date decides
        // the result. month is shifted down by one because Calendar months start at 0: month 3 is
        // stored as 2, which is March.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将 "yyyy-MM-dd" 形式的日期转换为 Calendar，无法解析时返回 null
     */
    public static Calendar parseCalendar(String date) {
        if (date == null || date.trim().length() == 0) {
            return null;
        }
        // The formatter is lenient by default. An out-of-range month such as 13 rolls into the
        // next year instead of throwing and returning null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date parsed = sdf.parse(date.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 今天的日期，形如 "2017-03-05"
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
