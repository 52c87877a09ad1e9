/*
 * Walks one booking from the confirm screen to an unpaid order in the order list. Along the way it
 * checks the missing-time toast, chooses tomorrow at 10:00, applies a coupon, and opens the pay
 * screen before backing out. OrderSteps drives the screens and supplies the frames rule that wraps
 * each test. OrderSteps.answer hands a finished child screen's result back to the confirm screen,
 * which then shows the choice.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;
import com.ellano.app.order.OrderSteps;
import com.ellano.app.utils.ApiUrls;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BookOrderTest {
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    @Test
    public void bookAProductWithATimeAndACouponThenTheUnpaidOrderIsListed() throws Exception {
        // Login comes first. The synchronous OkGo call that follows claims coupon 2 before the
        // confirm screen loads its coupon count.
        OrderSteps.login();
        // the store's coupon, taken before (100 off 20)
        OkGo.<String>post(ApiUrls.RECEIVE_COUPON).params("coupon_id", 2).execute().close();
        Activity confirm = OrderSteps.reserve("1002", "日常淡妆");
        assertTrue(confirm instanceof OrderConfirmActivity);
        OrderSteps.untilShows(confirm, "小雅化妆工作室");
        assertTrue(Ui.shows(confirm, "日常淡妆"));
        assertTrue(Ui.shows(confirm, "北京市朝阳区三里屯路19号"));
        // The coupon line has its own wait, for the text counting usable coupons.
        OrderSteps.until(() -> Ui.texts(confirm.findViewById(R.id.tx_coupon)).toString().contains("张可用"));
        // no time chosen yet
        OrderSteps.click(confirm, R.id.confirm_to_pay_btn);
        assertEquals("请填写服务时间", Ui.toast());

        OrderSteps.click(confirm, R.id.reserve_time_layout);
        Activity time = OrderSteps.next();
        assertTrue(time instanceof ChooseTimeActivity);
        OrderSteps.untilShows(time, "明天");
        OrderSteps.tap(time, "明天");
        OrderSteps.untilShows(time, "10:00");
        OrderSteps.tap(time, "10:00");
        OrderSteps.click(time, R.id.submit);
        assertTrue(time.isFinishing());
        OrderSteps.answer(confirm, time);
        // Tomorrow is now plus 86400000 ms, formatted as the confirm screen shows dates.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertTrue(Ui.shows(confirm, tomorrow + " 10:00"));

        OrderSteps.click(confirm, R.id.coupon);
        Activity coupons = OrderSteps.next();
        assertTrue(coupons instanceof UsableCouponsActivity);
        OrderSteps.untilShows(coupons, "小雅工作室满100减20");
        OrderSteps.tap(coupons, "小雅工作室满100减20");
        OrderSteps.answer(confirm, coupons);
        // With 20 off, the confirm screen shows 138.0 to pay; the pay screen then shows 138.00 and
        // a 30-minute limit.
        assertTrue(Ui.shows(confirm, "-￥20"));
        assertTrue(Ui.shows(confirm, "￥138.0"));

        OrderSteps.click(confirm, R.id.confirm_to_pay_btn);
        Activity pay = OrderSteps.next();
        assertTrue(pay instanceof SettlementActivity);
        assertTrue(Ui.shows(pay, "138.00"));
        assertTrue(Ui.shows(pay, "请在30:00完成支付"));

        // back from paying: the order list, where the order waits for its payment
        OrderSteps.click(pay, R.id.back_btn);
        // Backing out of payment opens MainActivity. OrderSteps.orders moves it to the orders, and
        // page gives the fragment whose view holds the rows.
        MainActivity main = OrderSteps.orders((MainActivity) OrderSteps.next());
        android.view.View all = OrderSteps.page(main).getView();
        OrderSteps.untilShows(all, "日常淡妆");
        java.util.List<String> row = OrderSteps.row(all, "日常淡妆");
        // Passing row.toString as the message lists the row's texts if the check fails.
        assertTrue(row.toString(), row.contains("待付款") && row.contains("去支付"));
    }
}
