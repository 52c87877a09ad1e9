/*
 * Robolectric tests of the order rules as seen from the status pages. They check that an unpaid
 * order past its time is cancelled instead of paid, and that finishing a service from its row
 * opens the appraisal and moves the order to the to-appraise tab. A third checks that the reload
 * broadcast refreshes a page that is already shown. All tests log in the default seeded user.
 */
package com.ellano.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ellano.app.Ui;
import com.ellano.app.appraise.AppraiseActivity;
import com.ellano.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderRulesTest {
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    @Test
    public void anUnpaidOrderPastHalfAnHourIsCancelledInsteadOfPaid() {
        // The default user, whose orders no other test reads, so the seeded rows are as expected.
        OrderSteps.login();
        MainActivity main = OrderSteps.orders();
        View waiting = OrderSteps.tab(main, "待付款");
        OrderSteps.untilShows(waiting, "个人化妆基础课");
        OrderSteps.tap(waiting, "个人化妆基础课", "去支付");
        // The tap yields an expiry toast instead of payment.
        assertEquals("订单已过期", Ui.toast());
        OrderSteps.until(() -> OrderSteps.find(waiting, "个人化妆基础课") == null);
        // No screen was started, so no pay screen opens for the expired order.
        assertNull(Ui.started());
        View cancelled = OrderSteps.tab(main, "已取消");
        OrderSteps.untilShows(cancelled, "个人化妆基础课");
    }

    @Test
    public void finishingTheServiceFromTheListOpensTheAppraisal() {
        OrderSteps.login();
        MainActivity main = OrderSteps.orders();
        View underway = OrderSteps.tab(main, "服务中");
        OrderSteps.untilShows(underway, "新娘跟妆");
        OrderSteps.tap(underway, "新娘跟妆", "确认完成");
        OrderDetailTest.confirm("确认完成");
        Intent appraise = OrderSteps.next().getIntent();
        assertEquals(AppraiseActivity.class.getName(), appraise.getComponent().getClassName());
        // The started appraisal carries the seeded order id of the finished row.
        assertEquals("9104", appraise.getStringExtra("order_id"));
        View toAppraise = OrderSteps.tab(main, "待评价");
        OrderSteps.until(() -> OrderSteps.find(toAppraise, "新娘跟妆") != null
                && OrderSteps.row(toAppraise, "新娘跟妆").contains("评价"));
    }

    @Test
    public void aDeleteElsewhereReloadsEveryPage() {
        OrderSteps.login();
        MainActivity main = OrderSteps.orders();
        NewOrderListFragment page = OrderSteps.page(main);
        // Waits for the first load, so the absence checked next is not just an empty page still
        // loading.
        OrderSteps.until(() -> OrderListTest.rows(page) > 0);
        View all = page.getView();
        assertNull(OrderSteps.find(all, "日常淡妆"));
        // Placed straight on the server; the shown list does not learn of it by itself.
        OrderSteps.placeOrder(1002, "2030-01-01 10:00");
        // what a delete from a status page or the detail sends
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("NewOrderListMainFragment.refreshAllPage"));
        // Only the broadcast makes the already shown page reload and show the new order.
        OrderSteps.untilShows(all, "日常淡妆");
    }
}
