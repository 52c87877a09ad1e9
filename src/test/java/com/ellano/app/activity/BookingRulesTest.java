/*
 * Checks booking rules on the confirm and time screens: the balance switch, the cat-food
 * deduction, a stylist's working days, and dates in the next year near the end of the day strip.
 * chooseTomorrow repeats the time-screen steps and hands the result back to the confirm screen.
 * ChooseTimeActivity can also be opened directly, with a Stylists extra under busy and
 * later_hours, without going through the confirm screen.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.bean.Stylists;
import com.ellano.app.order.OrderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BookingRulesTest {
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    /** Picks tomorrow at 10:00 on the time screen the confirm screen opened, and hands it back. */
    private static void chooseTomorrow(Activity confirm) {
        // Each tap first waits for its label, because the days and then the slots of the tapped
        // day show only once loaded.
        OrderSteps.click(confirm, R.id.reserve_time_layout);
        Activity time = OrderSteps.next();
        OrderSteps.untilShows(time, "明天");
        OrderSteps.tap(time, "明天");
        OrderSteps.untilShows(time, "10:00");
        OrderSteps.tap(time, "10:00");
        OrderSteps.click(time, R.id.submit);
        // answer passes the time screen's result to the confirm screen.
        OrderSteps.answer(confirm, time);
    }

    @Test
    public void theBalanceCoveringTheWholePriceSkipsPaying() {
        OrderSteps.login();
        Activity confirm = OrderSteps.reserve("1003", "浓密款嫁接睫毛");
        OrderSteps.untilShows(confirm, "￥268.00");
        String balance = Ui.texts(confirm.findViewById(R.id.available_balance_value)).get(0);
        // The balance text starts with ￥, which substring(1) drops before parsing.
        double before = Double.parseDouble(balance.substring(1));

        // the balance pays it all; switched off, the price and the balance are back
        OrderSteps.click(confirm, R.id.available_balance_btn);
        assertEquals("￥0.0", Ui.texts(confirm.findViewById(R.id.total_price_value)).get(0));
        // The balance covers all 268, so the total becomes 0.0 and the shown balance drops by 268;
        // a balance of 500.0 would show ￥232.0. The comparison relies on Java's double-to-string
        // form matching the screen text.
        assertEquals("￥" + (before - 268), Ui.texts(confirm.findViewById(R.id.available_balance_value)).get(0));
        OrderSteps.click(confirm, R.id.available_balance_btn);
        assertEquals("￥268.0", Ui.texts(confirm.findViewById(R.id.total_price_value)).get(0));
        // Switching the balance off restores both values.
        assertEquals("￥" + before, Ui.texts(confirm.findViewById(R.id.available_balance_value)).get(0));

        // The balance is switched on again before paying, so the whole price is covered and
        // PayfinishActivity opens instead of the pay screen.
        OrderSteps.click(confirm, R.id.available_balance_btn);
        chooseTomorrow(confirm);
        OrderSteps.click(confirm, R.id.confirm_to_pay_btn);
        Activity paid = OrderSteps.next();
        assertTrue(paid instanceof PayfinishActivity);
        assertTrue(confirm.isFinishing());
        assertTrue(Ui.shows(paid, "支付成功"));
    }

    @Test
    public void theBalanceSwitchedOffUnderCatFoodLeavesTheCatFoodTakenOff() {
        // 小美: a balance of 88.00 and 400 cat food (4 yuan)
        OrderSteps.login("13800138000");
        Activity confirm = OrderSteps.reserve("1003", "浓密款嫁接睫毛");
        OrderSteps.untilShows(confirm, "￥268.00");
        OrderSteps.click(confirm, R.id.available_balance_btn);
        OrderSteps.click(confirm, R.id.catfoodIB);
        // A balance of 88 and cat food worth 4 take 268 down to 268 - 88 - 4 = 176.
        assertEquals("￥176.0", Ui.texts(confirm.findViewById(R.id.total_price_value)).get(0));
        OrderSteps.click(confirm, R.id.available_balance_btn);
        // Switching the balance off gives back only its 88, so 176 + 88 = 264 with the cat food's
        // 4 still taken.
        assertEquals("￥264.0", Ui.texts(confirm.findViewById(R.id.total_price_value)).get(0));
    }

    @Test
    public void aStylistsDayOffCannotBeBooked() {
        // the stylist works the day after tomorrow only
        Calendar day = Calendar.getInstance();
        // The stylist works only on the day after tomorrow.
        day.add(Calendar.DAY_OF_MONTH, 2);
        Stylists stylist = new Stylists();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and (d + 5) % 7 + 1 turns it into Monday=1
        // through Sunday=7. So Sunday 1 gives 7, Monday 2 gives 1, and Saturday 7 gives 6.
        stylist.business_week = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        stylist.business_start = "09:00";
        stylist.business_end = "18:00";
        Intent intent = new Intent();
        intent.putExtra("busy", stylist);
        intent.putExtra("later_hours", 2);
        ChooseTimeActivity time = Ui.open(ChooseTimeActivity.class, intent);
        OrderSteps.untilShows(time, "明天");

        OrderSteps.tap(time, "明天");
        // Tomorrow is not a working day. Its slots still list up to 18:00, but submitting is
        // refused with 当天已约满.
        OrderSteps.untilShows(time, "18:00");
        OrderSteps.click(time, R.id.submit);
        assertEquals("当天已约满", Ui.toast());

        OrderSteps.tap(time, "后天");
        OrderSteps.click(time, R.id.submit);
        // On the working day, submitting before a slot is tapped asks for a time.
        assertEquals("请选择时间", Ui.toast());
        OrderSteps.tap(time, "15:30");
        OrderSteps.click(time, R.id.submit);
        assertTrue(time.isFinishing());
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The result intent carries the chosen date and slot as one string under time.
        assertEquals(date + " 15:30", org.robolectric.Shadows.shadowOf(time).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void aDayOfTheNextYearIsBookedInThatYearOnItsWeekday() {
        // the strip's last Monday, in the next year when the 90 days run past 31 December; 王晴美睫 rests on Sundays
        Calendar day = Calendar.getInstance();
        // Position stays the day's offset from today, and the test uses it as the strip index, 89
        // being the last of 90. The loop steps back to the nearest Monday; if day 89 is a
        // Thursday, it ends at position 86.
        int position = 89;
        for (day.add(Calendar.DAY_OF_MONTH, position); day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY; position--) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        OrderSteps.login();
        Activity confirm = OrderSteps.reserve("1004", "自然款嫁接睫毛");
        OrderSteps.untilShows(confirm, "王晴美睫");
        OrderSteps.click(confirm, R.id.reserve_time_layout);
        Activity time = OrderSteps.next();
        OrderSteps.untilShows(time, "明天");
        ((RecyclerView) time.findViewById(R.id.recyclerView)).scrollToPosition(position);
        // The label MM月dd日 has no year, so the year is checked at the end in the confirm screen's
        // yyyy-MM-dd text.
        String label = new SimpleDateFormat("MM月dd日").format(day.getTime());
        OrderSteps.untilShows(time, label);
        // The row must read exactly the weekday and then the date, so a weekday worked out in the
        // wrong year fails here.
        assertEquals("[星期一, " + label + "]", OrderSteps.row(time.getWindow().getDecorView(), label).toString());
        OrderSteps.tap(time, label);
        OrderSteps.tap(time, "10:00");
        OrderSteps.click(time, R.id.submit);
        OrderSteps.answer(confirm, time);
        assertTrue(Ui.shows(confirm, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 10:00"));
    }
}
