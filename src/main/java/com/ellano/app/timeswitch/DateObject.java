/*
 * Holds one date or time value together with listItem, the text for a list entry. Each constructor
 * normalizes its input in its own way: a full date with month overflow and a weekday label, a year
 * and month with months rolling into later years, hour and minute wrapped by modulo, or an hour
 * alone, zero-padded. listItem is built only in the constructors, and the setters change fields
 * without refreshing it.
 */
package com.ellano.app.timeswitch;

import java.util.Calendar;

public class DateObject {
    private int year;
    private int month;
    private int day;
    private String listItem;
    private int week;
    private int hour;
    private int minute;

    public DateObject(int year, int month, int day, int week) {

        this.year = year;
        // The overflow limit is the length of the month passed in (1 to 12), and December rolls
        // into January of the next year. With 30 days, day 33 gives month + 1 and day 3; day 30 stays as is.
        Calendar monthCalendar = Calendar.getInstance();
        // clear() removes the current time fields, so only the year and month set below decide the
        // month length.
        monthCalendar.clear();
        // Calendar months are zero-based, hence month - 1.
        monthCalendar.set(year, month - 1, 1);
        int maxMonthDay  = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(day > maxMonthDay) {
            this.month = month +1;
            if (this.month > 12) {
                this.month = 1;
                this.year = year + 1;
            }
            this.day = day % maxMonthDay;
        }else{
            this.month = month;
            this.day = day;
        }
        // Maps week into 1 to 7 to match getDayOfWeekCN, with multiples of 7 becoming 7; for
        // example, 8 gives 1 and 14 gives 7.
        this.week = week % 7 == 0 ? 7: week%7;
        // For example, day 5 and week 2 give 05, two spaces, then the Monday label.
        listItem = String.format("%02d", this.day) + "  " + getDayOfWeekCN(this.week);
    }

    /**
     * 只有月数
     *
     * @param year
     * @param month
     */
    public DateObject(int year, int month) {
        // Months 13 to 24 move into the next year, and larger months lose 24 and add two years;
        // for example, month 14 of year Y becomes month 2 of Y + 1.
        if (month > 12 && month <= 24) {
            this.month = month - 12;
            this.year = year + 1;
        } else if (month > 24 && month<=month+24) {
            this.month = month - 24;
            this.year = year + 2;
        }else {
            this.month = month;
            this.year = year;
        }

        listItem = this.year + "  " + String.format("%02d", this.month) + "月";

    }

    /**
     * 设置时分
     *
     * @param hour
     * @param minute
     * @param isHour
     */
    public DateObject(int hour, int minute, boolean isHour) {
        // If isHour is false or either value is -1, nothing is set, so listItem stays null and
        // hour and minute stay 0.
        if (isHour) {
            if (hour != -1 && minute != -1) {
                // Only values above 24 or 60 wrap, so 24 and 60 are kept; for example, 25 and 70
                // give 1 and 10.
                if (hour > 24) {
                    this.hour = hour % 24;
                } else {
                    this.hour = hour;
                }

                if (minute > 60) {
                    this.minute = minute % 60;
                } else {
                    this.minute = minute;
                }

                // No zero-padding here, so hour 9 and minute 5 give 9:5.
                listItem = this.hour + ":" + this.minute;

            }
        }
    }

    /**
     * 设置时
     *
     * @param hour
     */
    public DateObject(int hour) {
        // -1 means no hour, which leaves listItem null.
        if (hour != -1) {
            // Wraps non-negative input into 0 to 23; for example, 25 gives 1 and listItem 01:00.
            if (hour >= 24) {
                this.hour = hour % 24;
            } else {
                this.hour = hour;
            }
            if(this.hour < 10){
                listItem ="0"+ this.hour + ":00";
            }else{
                listItem =  this.hour+ ":00";
            }

        }
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getListItem() {
        return listItem;
    }

    public void setListItem(String listItem) {
        this.listItem = listItem;
    }

    /**
     * Takes the Calendar weekday number, 1 for Sunday through 7 for Saturday, and returns null for
     * any other value.
     */
    public static String getDayOfWeekCN(int day_of_week) {
        String day_of_weekCN = null;
        switch (day_of_week) {
            case 1:
                day_of_weekCN = "周日";
                break;
            case 2:
                day_of_weekCN = "周一";
                break;
            case 3:
                day_of_weekCN = "周二";
                break;
            case 4:
                day_of_weekCN = "周三";
                break;
            case 5:
                day_of_weekCN = "周四";
                break;
            case 6:
                day_of_weekCN = "周五";
                break;
            case 7:
                day_of_weekCN = "周六";
                break;

            default:
                break;
        }
        return day_of_weekCN;
    }


}
