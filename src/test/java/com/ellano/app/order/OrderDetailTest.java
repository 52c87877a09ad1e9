package com.ellano.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.CancelOderActivity;
import com.ellano.app.activity.PayfinishActivity;
import com.ellano.app.appraise.AppraiseActivity;
import com.ellano.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderDetailTest {
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    /** Opens the order of the row showing this product on the status tab. */
    static Activity open(MainActivity main, String tab, String product) {
        View page = OrderSteps.tab(main, tab);
        OrderSteps.untilShows(page, product);
        OrderSteps.tap(page, product);
        Activity detail = OrderSteps.next();
        assertTrue(detail instanceof NewOrderDetailActivity);
        OrderSteps.untilShows(detail, "订单信息");
        OrderSteps.untilShows(detail, product);
        return detail;
    }

    /** Confirms the dialog the screen shows with the button of this text. */
    static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        OrderSteps.tap(dialog.getWindow().getDecorView(), button);
    }

    /** The row of this product on the status tab, once it shows there. */
    static java.util.List<String> row(MainActivity main, String tab, String product) {
        View page = OrderSteps.tab(main, tab);
        OrderSteps.untilShows(page, product);
        return OrderSteps.row(page, product);
    }

    @Test
    public void startAndFinishTheServiceCancelAndDeleteAnOrder() {
        OrderSteps.login();
        OrderSteps.placeOrder(1006, "2030-01-01 10:00");
        MainActivity main = OrderSteps.orders();

        // the stylist has come: start the service
        Activity detail = open(main, "待服务", "自然款嫁接睫毛");
        assertTrue(Ui.shows(detail, "待服务"));
        OrderSteps.tap(detail, "开始服务");
        confirm("开始服务");
        OrderSteps.until(detail::isFinishing);
        assertTrue(row(main, "服务中", "自然款嫁接睫毛").contains("确认完成"));

        // the service is done: confirm it, then the appraisal opens
        detail = open(main, "服务中", "自然款嫁接睫毛");
        OrderSteps.tap(detail, "确认完成");
        confirm("确认完成");
        Activity appraise = OrderSteps.next();
        assertTrue(appraise instanceof AppraiseActivity);
        assertTrue(detail.isFinishing());
        appraise.finish();
        assertTrue(row(main, "待评价", "自然款嫁接睫毛").contains("评价"));

        // the unpaid order: cancel it with a reason
        detail = open(main, "待付款", "美瞳线");
        assertTrue(Ui.shows(detail, "待付款"));
        OrderSteps.tap(detail, "取消订单");
        confirm("取消订单");
        Activity cancel = OrderSteps.next();
        assertTrue(cancel instanceof CancelOderActivity);
        OrderSteps.click(cancel, R.id.queren);
        assertEquals("取消订单原因不能为空", Ui.toast());
        Ui.untilCallsEnd();
        OrderSteps.tap(cancel, "重复下单");
        OrderSteps.click(cancel, R.id.queren);
        OrderSteps.until(cancel::isFinishing);
        assertEquals("订单取消成功", Ui.toast());
        assertTrue(row(main, "已取消", "美瞳线").contains("删除订单"));

        // a cancelled order can be deleted: it has left the list of all orders
        detail = open(main, "已取消", "美瞳线");
        OrderSteps.tap(detail, "删除订单");
        confirm("确认完成");
        OrderSteps.until(detail::isFinishing);
        View all = OrderSteps.tab(main, "全部");
        // the newest order was the deleted one: the list now starts with an older one
        OrderSteps.until(() -> OrderListTest.rows(OrderSteps.page(main)) > 0);
        assertTrue(OrderSteps.find(all, "美瞳线") == null);
    }

    @Test
    public void aPaidInStoreOrderBookedWithoutAnAddressIsCancelledWithThePaidWording() {
        OrderSteps.login();
        Activity confirm = OrderSteps.reserve("1003", "浓密款嫁接睫毛");
        OrderSteps.untilShows(confirm, "￥268.00");
        OrderSteps.click(confirm, R.id.available_balance_btn);
        // a time within the next 24 hours (the stylist opens at 09:00)
        boolean early = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) < 9;
        OrderSteps.click(confirm, R.id.reserve_time_layout);
        Activity time = OrderSteps.next();
        OrderSteps.untilShows(time, "明天");
        OrderSteps.tap(time, early ? "今天" : "明天");
        OrderSteps.untilShows(time, early ? "12:00" : "09:00");
        OrderSteps.tap(time, early ? "12:00" : "09:00");
        OrderSteps.click(time, R.id.submit);
        OrderSteps.answer(confirm, time);
        OrderSteps.click(confirm, R.id.confirm_to_pay_btn);
        assertTrue(OrderSteps.next() instanceof PayfinishActivity);

        MainActivity main = OrderSteps.orders();
        Activity detail = open(main, "待服务", "浓密款嫁接睫毛");
        OrderSteps.tap(detail, "取消订单");
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消订单后，已付款项将退回您的账户，确定取消吗？"));
        confirm("取消订单");
        Activity cancel = OrderSteps.next();
        // the screen first fetches the order it cancels (nothing shows it)
        Ui.untilCallsEnd();
        OrderSteps.tap(cancel, "重复下单");
        OrderSteps.click(cancel, R.id.queren);
        OrderSteps.until(cancel::isFinishing);
        assertEquals("订单取消成功,等待退款", Ui.toast());
        assertTrue(row(main, "已取消", "浓密款嫁接睫毛").contains("已取消"));
    }

    /** The cancel screen opened when no one is logged in any more: the server refuses its order, and confirming a reason keeps the screen open. */
    @Test
    public void aCancelScreenWithoutItsOrderRefusesToConfirm() {
        Ui.server();
        Activity cancel = Ui.open(CancelOderActivity.class, new Intent().putExtra("order_id", 9001).putExtra("order_sn", "E201708010001"));
        Ui.untilCallsEnd();
        OrderSteps.tap(cancel, "重复下单");
        OrderSteps.click(cancel, R.id.queren);
        assertEquals("订单信息未加载", Ui.toast());
        assertFalse(cancel.isFinishing());
    }
}
