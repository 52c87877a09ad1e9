/*
 * Robolectric tests that place an order through OrderSteps, find it on the orders tab awaiting
 * payment, press its pay button, then follow the settlement screen for three payment choices. A
 * failed first payment leads to the pay-failed screen and a retry, and afterwards the order is
 * still listed as waiting with its pay button. The school payment choice starts the school pay
 * screen. The qualifier gives a tall screen, so more rows of the lists fit at once.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;
import com.ellano.app.order.OrderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PayOrderTest {
    /**
     * The frames rule comes from OrderSteps and applies to each test in this class.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        OrderSteps.login();
        // Each test places its own order for product 1005 at this time slot before looking for it
        // on the orders tab.
        OrderSteps.placeOrder(1005, "2030-01-01 10:00");
        MainActivity main = OrderSteps.orders();
        android.view.View waiting = OrderSteps.tab(main, "待付款");
        OrderSteps.untilShows(waiting, "雾眉");
        OrderSteps.tap(waiting, "雾眉", "去支付");

        Activity pay = OrderSteps.next();
        assertTrue(pay instanceof SettlementActivity);
        assertTrue(Ui.shows(pay, "888.00"));
        // 30 minutes from the order's creation
        assertTrue(Ui.texts(pay.getWindow().getDecorView()).toString(), Ui.shows(pay, "请在29:"));

        // Alipay's stand-in answers "not completed" (6001): the pay-failed screen
        OrderSteps.tap(pay, "支付宝支付");
        // The confirm button pays with the choice tapped above; after the refusal the settlement
        // screen finishes and the pay-failed screen is the next one started.
        OrderSteps.click(pay, R.id.confirm_to_pay_btn1);
        Activity failed = OrderSteps.next();
        assertTrue(failed instanceof PayfalseActivity);
        assertTrue(pay.isFinishing());
        OrderSteps.untilShows(failed, "日常淡妆");
        assertTrue(Ui.shows(failed, "查看订单"));

        // paying again, with WeChat (preselected): not installed
        OrderSteps.tap(failed, "重新支付");
        // Retrying opens a fresh settlement screen for the same amount.
        Activity again = OrderSteps.next();
        assertTrue(again instanceof SettlementActivity);
        assertTrue(Ui.shows(again, "888.00"));
        OrderSteps.click(again, R.id.confirm_to_pay_btn1);
        // The screen finishes once the attempt has been handled, so the toast is read only after
        // this wait.
        OrderSteps.until(again::isFinishing);
        assertEquals("没有安装微信", Ui.toast());

        // the order still waits for its payment
        MainActivity list = OrderSteps.orders();
        android.view.View unpaid = OrderSteps.tab(list, "待付款");
        OrderSteps.untilShows(unpaid, "雾眉");
        // The row still offers the pay button, so neither attempt marked the order paid.
        assertTrue(OrderSteps.row(unpaid, "雾眉").contains("去支付"));
    }

    @Test
    public void schoolPayRowLeadsToSchoolPay() {
        OrderSteps.login();
        OrderSteps.placeOrder(1005, "2030-01-01 10:00");
        android.view.View waiting = OrderSteps.tab(OrderSteps.orders(), "待付款");
        OrderSteps.untilShows(waiting, "雾眉");
        OrderSteps.tap(waiting, "雾眉", "去支付");
        Activity pay = OrderSteps.next();
        OrderSteps.tap(pay, "校园支付");
        OrderSteps.click(pay, R.id.confirm_to_pay_btn1);
        // School pay leaves for another screen: the settlement screen finishes and the started
        // intent names SchoolPayActivity.
        OrderSteps.until(pay::isFinishing);
        assertEquals(SchoolPayActivity.class.getName(), Ui.started().getComponent().getClassName());
    }
}
