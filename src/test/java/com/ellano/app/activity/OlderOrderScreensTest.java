/*
 * Robolectric tests that open the older order and payment screens straight from intents and check
 * what each does next: staying open with no extras, validating and returning a reserving person,
 * or sending the user back to an orders list. Screens that lead back are checked through
 * opensOrders, which reads the intent returned by Ui.started and expects a given main screen class
 * on fragment type 2. Two different MainActivity classes are expected: the one in the main package
 * after the result screens, and the one in this package after the bank payment page.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;
import com.ellano.app.order.OrderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OlderOrderScreensTest {

    /** The screen opened a main screen on its order tab (the older screens open the older main screen). */
    private static void opensOrders(Class<?> mainScreen) {
        Intent main = Ui.started();
        assertEquals(mainScreen.getName(), main.getComponent().getClassName());
        // The extra defaults to 0 here, so an intent without fragmentType fails this check instead
        // of passing it.
        assertEquals(2, main.getIntExtra("fragmentType", 0));
    }

    @Test
    public void emptyScreensOpen() {
        Class<?>[] screens = {ReserveActivity.class, ServiceDateActivity.class, ServiceAppraisalActivity.class,
                OrderDetailActivity.class, AppraisalListActivity.class, CancelOderMoneyActivity.class,
                CancelOderMoneyTrueActivity.class, CommentsActivity.class, ZhPayActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass narrows Class<?> for Ui.open and would throw ClassCastException if a
            // listed class were not an Activity.
            Activity shown = Ui.open(screen.asSubclass(Activity.class));
            // The simple name is the failure message, so a screen that finishes on an empty intent
            // is named in the report.
            assertFalse(screen.getSimpleName(), shown.isFinishing());
        }
    }

    @Test
    public void reservingPersonNeedsANameAndAnElevenDigitPhone() {
        Intent intent = new Intent();
        intent.putExtra("consignee", "王小美");
        // Ten digits: the name is valid but the phone is one digit short, so the first save shows
        // the length message.
        intent.putExtra("mobile", "1380013800");
        ReservemanActivity screen = Ui.open(ReservemanActivity.class, intent);
        assertEquals("王小美", Ui.texts(screen.findViewById(R.id.reserve_person)).get(0));
        Ui.click(screen, R.id.save);
        assertEquals("请输入11位手机号码", Ui.toast());
        // With the name empty and the phone still ten digits, the empty message is shown, so
        // emptiness is checked before length.
        Ui.type(screen, R.id.reserve_person, "");
        Ui.click(screen, R.id.save);
        assertEquals("姓名和联系方式不能为空", Ui.toast());
        Ui.type(screen, R.id.reserve_person, "李雅");
        Ui.type(screen, R.id.reserve_tel, "13900000101");
        Ui.click(screen, R.id.save);
        assertTrue(screen.isFinishing());
        // A valid save finishes with RESULT_OK and hands the name and phone back under the extras
        // "name" and "phone".
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("李雅", shadowOf(screen).getResultIntent().getStringExtra("name"));
        assertEquals("13900000101", shadowOf(screen).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void resultScreensGoBackToTheOrders() {
        Intent paid = new Intent();
        paid.putExtra("coupon_sn", "E201708100002");
        PayfinishActivity finish = Ui.open(PayfinishActivity.class, paid);
        assertTrue(Ui.shows(finish, "支付成功"));
        OrderSteps.tap(finish, "查看订单");
        opensOrders(MainActivity.class);

        ServiceAppraisaltrueActivity appraised = Ui.open(ServiceAppraisaltrueActivity.class);
        OrderSteps.tap(appraised, "回到订单");
        opensOrders(MainActivity.class);
    }

    @Test
    public void webPayScreensLoadTheirPages() {
        Ui.server();
        SchoolPayActivity school = Ui.open(SchoolPayActivity.class);
        WebView page = school.findViewById(R.id.webview_school_pay);
        assertEquals("https://m.nonobank.com/mxdsite/landing/?isSchool=true&am_id=2116", shadowOf(page).getLastLoadedUrl());
        Ui.click(school, R.id.back_btn);
        assertTrue(school.isFinishing());

        Intent intent = new Intent();
        intent.putExtra("zhurl", "http://m.shop.example/payment/zhaohang?order_sn=E201708100002");
        JdPayActivity bank = Ui.open(JdPayActivity.class, intent);
        WebView bankPage = bank.findViewById(R.id.wb);
        // The bank screen shows its page through loadDataWithBaseURL rather than loadUrl, and only
        // after a wait, so this polls until data has been loaded; that data must mention the
        // payment path from the zhurl extra.
        Ui.until(() -> shadowOf(bankPage).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(bankPage).getLastLoadDataWithBaseURL().data.contains("/payment/zhaohang"));
        // the bank page's links load in the page, but its result link returns to the orders
        assertFalse(shadowOf(bankPage).getWebViewClient().shouldOverrideUrlLoading(bankPage, "http://m.shop.example/pay?step=2"));
        // After an ordinary in-page link, no screen has been started.
        assertTrue(Ui.started() == null);
        // A link carrying payresult=zhaohangpay is the one that leaves the page: it opens the
        // orders of the main screen in this package and finishes the bank screen.
        shadowOf(bankPage).getWebViewClient().shouldOverrideUrlLoading(bankPage, "http://m.shop.example/pay?payresult=zhaohangpay");
        opensOrders(com.ellano.app.activity.MainActivity.class);
        assertTrue(bank.isFinishing());

        JdPayActivity again = Ui.open(JdPayActivity.class, intent);
        Ui.click(again, R.id.back);
        // Back on the bank screen asks for confirmation in a dialog instead of closing, and
        // confirming leads to the orders just as the result link does.
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(leave.getWindow().getDecorView()).contains("您确定退出招行一网通支付吗?"));
        OrderSteps.tap(leave.getWindow().getDecorView(), "确认退出");
        opensOrders(com.ellano.app.activity.MainActivity.class);
    }
}
