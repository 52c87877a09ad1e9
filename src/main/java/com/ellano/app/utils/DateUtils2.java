/*
 * Converts between date and time strings and epoch milliseconds in the device's default time zone,
 * and creates a new SimpleDateFormat on each call. The helpers for "MM月dd日" date strips first
 * resolve the year with getYearOf, then parse the full date to get a weekday as a digit or as a
 * Chinese name. Other helpers compare a "yyyy-MM-dd HH:mm:ss" string with System.currentTimeMillis
 * to test an upcoming window or a thirty-minute expiry. On a parse error the stack trace is
 * printed and the method returns its fallback value.
 */
package com.ellano.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {


    public static int getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * 日期条上 "08月02日" 所在的年份：早于今天的月日属于明年
     * @param time  "08月02日"
     * @return
     */
    public static int getYearOf(String time) {
        // The comparison below goes character by character, so month and day must both be two
        // digits for "08-02" to order correctly against today's MM-dd.
        String monthDay = time.replace("月","-").replace("日","");
        // Today 12-30 with "01月02日": "12-30" > "01-02", so the date has already passed and is
        // taken as next year; a date equal to today stays in the current year.
        return new SimpleDateFormat("MM-dd").format(new Date()).compareTo(monthDay) > 0 ? getCurrentYear() + 1 : getCurrentYear();
    }



    /**
     * 将秒数转换为**：**的形式
     * @param seconds
     * @return
     */
    public static String formatMinutesSeconds(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives 62 and 5, formatted as "62:05".
        int minutes = seconds / 60;
        String minutesStr;
        if (minutes < 10) {
            minutesStr = "0"+minutes;
        } else {
            minutesStr = String.valueOf(minutes);
        }
        int seconds2 = seconds % 60;
        String secondsStr;
        if (seconds2 < 10) {
            secondsStr = "0"+seconds2;
        } else {
            secondsStr = String.valueOf(seconds2);
        }

        String time_msg = minutesStr + ":" + secondsStr;
        return time_msg;
    }



    /**
     * 将毫秒转换为时：分的格式，如12:00
     * @param millis
     * @return
     */
    public static String formatTime(long millis) {
        // HH is the 24-hour clock, so 1:05 pm local time prints as "13:05".
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        String time = sf.format(new Date(millis));
        LogUtils.log("bzf", "time="+time);
        return time;
    }

    /**
     * 根据时间获取星期
     * @param time  "08月02日"
     * @return
     */
    public static String getWeekNumber(String time) {
        // Prefixing the year from getYearOf makes the weekday match the year the strip refers to.
        time = getYearOf(time)+"-"+time.replace("月","-").replace("日","");
        String week = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date date;
        try {
            // If parsing fails, cal keeps its getInstance moment, so today's weekday is returned.
            date = sdf.parse(time);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Calendar numbers Sunday 1 through Saturday 7; these checks remap Monday to "1" through
        // Sunday to "7", and exactly one of them matches.
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            week +="7";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
            week +="1";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY){
            week +="2";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY){
            week +="3";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY){
            week +="4";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY){
            week +="5";
        }
        if(cal.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY){
            week +="6";
        }
        return week;
    }



    /**
     * 判断 指定的 时间 是否在 当前时间的多少小时内
     * @param hours
     * @param severTime
     * @return
     */

    public static boolean isWithinHours(int hours, String severTime) {

        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long threeHoursMillis  = hours * 60 * 60 * 1000;
        try {
            long seviceTimeL  = sdf.parse(severTime).getTime();
            long currentTime =System.currentTimeMillis();
            LogUtils.log("bzf", "seviceTime="+severTime+",seviceTimeL="+seviceTimeL+",currentTime="+currentTime);
            // True only for a time from now up to, but not including, the end of the window: with
            // hours = 3, a time 2h59m ahead is true, while exactly 3h ahead, any past time, or
            // unparsable input gives false.
            if (seviceTimeL - currentTime >= 0 && seviceTimeL - currentTime < threeHoursMillis) {
                result = true;
            } else {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断 当前日期 是否 没有晚于 上次的日期（即仍是同一天）
     * @param last_show_adv_time
     * @param currentTime
     * @return
     */

    public static boolean isSameDay(long last_show_adv_time, long currentTime) {

        LogUtils.log("bzf", "last_show_advert_time="+last_show_adv_time+",currenTime="+currentTime);

        boolean result = false;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Both instants become dates in the default time zone, so 23:59 and 00:01 on the next
            // day count as different days.
            String last_show_adv_time_date = sdf.format(new Date(last_show_adv_time));
            String current_time_date = sdf.format(new Date(currentTime));

            // yyyy-MM-dd 为定长格式，按字符串比较即按日期比较
            if (current_time_date.compareTo(last_show_adv_time_date) > 0) {
                // Only a later current date returns false; the same date, an earlier date, or an
                // exception all fall through to true.
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return true;
    }


    /**
     * 根据时间获取星期
     * @param time  "08月02日"
     * @return
     */
    public static String getWeekdayName(String time) {
        // Resolves the year and parses the date the same way as getWeekNumber, then produces "星期"
        // followed by 天 or 一 to 六; a parse failure names today's weekday.
        time = getYearOf(time)+"-"+time.replace("月","-").replace("日","");
        String week = "星期";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date date;
        try {
            date = sdf.parse(time);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            week +="天";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.MONDAY){
            week +="一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.TUESDAY){
            week +="二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.WEDNESDAY){
            week +="三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.THURSDAY){
            week +="四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.FRIDAY){
            week +="五";
        }
        if(cal.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY){
            week +="六";
        }
        return week;
    }


    /**
     *
     * 将 8:00  9:00  ...  类型的字符串 转换为 以 毫秒为单位的 时间
     *
     * @return
     */
    public static long toMillis(String time) {
        Calendar time_Calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            // Only hour and minute are parsed, so the time lands on the epoch day in the default
            // time zone, not on today: "8:00" is eight hours after that local midnight. On failure
            // the Calendar keeps the current moment.
            time_Calendar.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time_millis = time_Calendar.getTimeInMillis();
        return time_millis;
    }


    /**
     * 判断指定时间是否超过了 半小时
     * @param
     * @return
     */
    public static boolean isExpiredHalfHour(String createTime) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long half_hour_millis = 1000*1 * 60 * 30;
        try {
            long createTimeL  = sdf.parse(createTime).getTime();
            long currentTime =System.currentTimeMillis();
            // 1,800,000 ms; true once at least that much time has passed since creation, and false
            // for unparsable input.
            if (currentTime - createTimeL >= half_hour_millis) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取自订单生成之后还有多长时间到期 (单位为: 毫秒)
     * @param createTime
     * @return
     */
    public static long getRemainingMillis(String createTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long half_hour_millis = 1000*1 * 60 * 30;
        long surplusTime = 0;
        try {
            long createTimeL  = sdf.parse(createTime).getTime();
            long currentTime =System.currentTimeMillis();
            // An order created 10 minutes ago gives 1,200,000; after 30 minutes the result turns
            // negative, and unparsable input gives 0.
            surplusTime = half_hour_millis - (currentTime - createTimeL);
            LogUtils.log("bzf", "createTimeL="+createTimeL+",currentTime="+currentTime+",surplusTime="+surplusTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return surplusTime;
    }


}
