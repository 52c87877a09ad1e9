package com.ellano.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.CancelOderActivity;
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

    /** Opens the order of the list row showing this product. */
    static Activity open(MainActivity main, String product) {
        OrderSteps.until(() -> OrderListTest.page(main) != null && OrderSteps.find(OrderListTest.page(main).getView(), product) != null);
        OrderSteps.tap(OrderListTest.page(main).getView(), product);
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

    @Test
    public void startAndFinishTheServiceCancelAndDeleteAnOrder() {
        OrderSteps.login();
        OrderSteps.placeOrder(1003, "2030-01-01 10:00");
        MainActivity main = OrderSteps.orders();

        // the stylist has come: start the service
        Activity detail = open(main, "自然款嫁接睫毛");
        assertTrue(Ui.shows(detail, "待服务"));
        OrderSteps.tap(detail, "开始服务");
        confirm("开始服务");
        OrderSteps.until(detail::isFinishing);
        OrderSteps.until(() -> OrderSteps.row(OrderListTest.page(main).getView(), "自然款嫁接睫毛").contains("服务中"));

        // the service is done: confirm it, then the appraisal opens
        detail = open(main, "自然款嫁接睫毛");
        OrderSteps.tap(detail, "确认完成");
        confirm("确认完成");
        Activity appraise = OrderSteps.next();
        assertTrue(appraise instanceof AppraiseActivity);
        assertTrue(detail.isFinishing());
        appraise.finish();
        OrderSteps.until(() -> OrderSteps.row(OrderListTest.page(main).getView(), "自然款嫁接睫毛").contains("待评价"));

        // the unpaid order: cancel it with a reason
        detail = open(main, "浓密款嫁接睫毛");
        assertTrue(Ui.shows(detail, "待付款"));
        OrderSteps.tap(detail, "取消订单");
        confirm("取消订单");
        Activity cancel = OrderSteps.next();
        assertTrue(cancel instanceof CancelOderActivity);
        OrderSteps.click(cancel, R.id.queren);
        assertEquals("取消订单原因不能为空", Ui.toast());
        OrderSteps.tap(cancel, "重复下单");
        OrderSteps.click(cancel, R.id.queren);
        OrderSteps.until(cancel::isFinishing);
        assertEquals("订单取消成功", Ui.toast());
        OrderSteps.until(() -> OrderSteps.row(OrderListTest.page(main).getView(), "浓密款嫁接睫毛").contains("已取消"));

        // a cancelled order can be deleted: it leaves the list
        detail = open(main, "浓密款嫁接睫毛");
        OrderSteps.tap(detail, "删除订单");
        confirm("确认完成");
        OrderSteps.until(detail::isFinishing);
        OrderSteps.until(() -> OrderSteps.find(OrderListTest.page(main).getView(), "浓密款嫁接睫毛") == null);
        assertFalse(Ui.texts(OrderListTest.page(main).getView()).isEmpty());
    }
}
