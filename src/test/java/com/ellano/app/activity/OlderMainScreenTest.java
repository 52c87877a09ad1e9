/*
 * Drives the older MainActivity against the server. The home fragment loads the shop's web page,
 * whose product links start ProductDetailActivity. The bottom tabs show and hide the fragments
 * held in mHome, mOrders, mStylist and mPersonalCenter, which the tests read directly. After
 * olderLogin, the me tab's rows start their pages with a fragment_type extra, the orders tab lists
 * the order, and pulling the me tab down reloads it without starting a login screen.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Arrays;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.fragment.OrderListFragment;
import com.ellano.app.help.HelpFeedbackActivity;
import com.ellano.app.order.OrderSteps;
import com.ellano.app.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older main screen nothing opens: its home page is the shop's web page, and its tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class OlderMainScreenTest {

    @Test
    public void webHomeOpensAProductAndTheTabsSwitch() {
        Ui.server();
        MainActivity main = Ui.open(MainActivity.class);
        assertTrue(Ui.shows(main, "广州市"));
        WebView web = main.mHome.getView().findViewById(R.id.webview);
        // The web view loads asynchronously, so the test waits for a loaded URL before comparing
        // it.
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://m.beautyshop.example/index.html?app=android", shadowOf(web).getLastLoadedUrl());

        // a product link of the web page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.beautyshop.example/details.html?id=1004");
        Intent product = Ui.started();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1004, product.getIntExtra("product_id", 0));

        Ui.click(main, R.id.main_order);
        // Switching to orders must show the OrderListFragment and hide home. The home tab then
        // brings it back.
        assertTrue(main.mOrders instanceof OrderListFragment && main.mOrders.isVisible());
        assertTrue(main.mHome.isHidden());
        Ui.click(main, R.id.main_home);
        assertTrue(main.mHome.isVisible());
    }

    @Test
    public void theStylistTabsFirstRowOpensThatStylist() {
        Ui.server();
        MainActivity main = Ui.open(MainActivity.class);
        Ui.click(main, R.id.main_stylist);
        Ui.untilShows(main, "林珊");
        ListView list = main.mStylist.getView().findViewById(android.R.id.list);
        View first = OrderSteps.find(list, "林珊");
        // The row's adapter position comes from getPositionForView. The stylist id then arrives as
        // the string extra 105.
        list.performItemClick(first, list.getPositionForView(first), 0);
        Intent stylist = Ui.started();
        assertEquals(StylistDetailActivity.class.getName(), stylist.getComponent().getClassName());
        assertEquals("105", stylist.getStringExtra("stylistID"));
    }

    /** With the web home, the native home's rows and pager are hidden: the web page only. */
    @Test
    public void webHomeShowsTheWebPageOnly() {
        Ui.server();
        MainActivity main = Ui.open(MainActivity.class);
        WebView web = main.mHome.getView().findViewById(R.id.webview);
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // An empty text list means none of the native home's rows show any text. Only the web view
        // is shown.
        assertEquals("[]", Ui.texts(main.mHome.getView()).toString());
        assertFalse(main.mHome.getView().findViewById(R.id.viewpager).isShown());
        assertTrue(web.isShown());
    }

    @Test
    public void afterTheOlderLoginTheMeTabsRowsOpenTheirPagesAndTheOrdersTabShowsTheOrder() {
        Ui.server();
        MainActivity main = Ui.open(MainActivity.class);
        LoginSteps.olderLogin(main, "13800138000");
        Ui.untilShows(main, "小美");
        View me = main.mPersonalCenter.getView();
        assertTrue(Ui.texts(me).containsAll(Arrays.asList(
                "个人资料", "常用地址", "账户余额", "优惠券", "关注的造型师", "意见反馈", "应用信息")));
        // Ui.next is called twice after the feedback click, and only the second screen is checked
        // to be HelpFeedbackActivity.
        Ui.click(me.findViewById(R.id.feedback));
        Ui.next();
        assertTrue(Ui.next() instanceof HelpFeedbackActivity);
        Ui.click(me.findViewById(R.id.coupon));
        // The coupon row starts its page with fragment_type 3 and the balance row with 2.
        assertEquals(3, Ui.started().getIntExtra("fragment_type", 0));
        Ui.click(me.findViewById(R.id.account_balance));
        assertEquals(2, Ui.started().getIntExtra("fragment_type", 0));
        Ui.click(me.findViewById(R.id.application_information));
        Ui.untilShows(Ui.next(), "当前版本1.0");

        Ui.click(main, R.id.main_order);
        Ui.untilShows(main, "自然款嫁接睫毛");
    }

    @Test
    public void afterTheOlderLoginPullingTheMeTabDownReloadsItInsteadOfAskingToLogIn() {
        Ui.server();
        MainActivity main = Ui.open(MainActivity.class);
        LoginSteps.olderLogin(main, "13800138000");
        Ui.untilShows(main, "小美");
        // Each Ui.started call takes one started intent until none is left. This clears what the
        // login started, so the later assertNull sees only what the pull started.
        while (Ui.started() != null) {
            // the screens the login opened
        }
        pullDown(main.mPersonalCenter.getView().findViewById(R.id.scrollView_person));
        Ui.untilCallsEnd();
        // No started screen means the pull did not send the user to log in.
        assertNull(Ui.started());
        assertTrue(Ui.shows(main, "小美"));
    }

    /** A finger drawn down the view from its top, far enough to refresh. */
    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x, 400, 0));
        Ui.idle();
    }
}
