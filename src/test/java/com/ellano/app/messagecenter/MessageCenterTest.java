/*
 * Tests the message centre reached from the home screen's message icon. It checks the unread dots
 * on the activity and system rows, and the home icon switching from one drawable to another. It
 * also checks paged activity messages, read marks refused for a guest, and where each message row
 * leads. Before each test the server is stopped and started again, so messages and read marks
 * begin as seeded. Helpers open the main screen with permissions granted, open the centre and wait
 * for a date, read which drawable resource an ImageView was created from, and scroll or click rows
 * by adapter position.
 */
package com.ellano.app.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.main.MainActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.stubserver.StubServer;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre from the home screen's message icon, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Before
    public void freshServer() {
        // the messages and read marks as seeded, whatever tests ran before
        StubServer.stop();
        Ui.server();
    }

    /** The main screen as the launcher leads to it; the location permissions are allowed. */
    static MainActivity openMain() {
        // A city set earlier in the same process is kept; only an absent property gets a default.
        if (System.getProperty("ellano.location.city") == null) System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        return main;
    }

    private static int shownIcon(ImageView icon) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which can be compared with R.drawable values.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static boolean dotShown(Activity centre, int id) {
        return centre.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static MessageCenterActivity openCentre(MainActivity main) {
        Ui.click(main, R.id.messageCenterIV);
        MessageCenterActivity centre = (MessageCenterActivity) Ui.next();
        // The date showing means the centre has its server reply, so dots and texts are read after
        // it.
        Ui.untilShows(centre, "2017-08-04");
        return centre;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last adapter position brings the list's end into view; Ui.idle() lets
        // any resulting request and layout run before the caller checks.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Ui.idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Ui.idle();
        // findViewHolderForAdapterPosition is null for rows that are not laid out, hence the
        // scroll and idle first.
        Ui.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void readingBothMessagesClearsTheirDotsAndTheHomeMark() throws Exception {
        LoginSteps.login();
        MainActivity main = openMain();
        ImageView icon = main.findViewById(R.id.messageCenterIV);
        // Logged in with unread messages, the icon shows the home_icon_info_sel drawable before
        // the centre opens.
        Ui.until(() -> shownIcon(icon) == R.drawable.home_icon_info_sel);

        MessageCenterActivity centre = openCentre(main);
        assertTrue(Ui.shows(centre, "自然款嫁接限时特惠。"));
        assertTrue(Ui.shows(centre, "您的订单已确认。"));
        assertTrue(Ui.shows(centre, "2017-08-02"));
        assertTrue(dotShown(centre, R.id.activityMessagePointIV) && dotShown(centre, R.id.systemMessagePointIV));

        Ui.click(centre, R.id.activityMessageLL);
        Activity activities = Ui.next();
        assertTrue(activities instanceof ActivityMessageActivity);
        Ui.untilShows(activities, "睫毛新品上线");
        RecyclerView list = activities.findViewById(R.id.recyclerView);
        // The first scroll brings a second page; the second scroll, with nothing left, shows the
        // end text. The centre's activity dot then clears while the centre is still open.
        scrollToEnd(list);
        Ui.untilShows(activities, "新店开业"); // the second page
        scrollToEnd(list);
        Ui.untilShows(activities, "没有更多了");
        Ui.until(() -> !dotShown(centre, R.id.activityMessagePointIV));

        Ui.click(centre, R.id.systemMessageLL);
        Activity system = Ui.next();
        assertTrue(system instanceof SystemMessageActivity);
        Ui.untilShows(system, "订单提醒");
        assertTrue(Ui.shows(system, "欢迎来到 Ellano"));
        Ui.until(() -> !dotShown(centre, R.id.systemMessagePointIV));
        // Once both kinds are read, the home icon switches to the home_icon_info_nor drawable.
        Ui.until(() -> shownIcon(icon) == R.drawable.home_icon_info_nor);

        // Reopening the centre fetches again, and the system dot stays hidden, so the read mark
        // was kept by the server.
        assertTrue(!dotShown(openCentre(main), R.id.systemMessagePointIV));
    }

    @Test
    public void aReadMarkTheServerRefusesKeepsTheDot() {
        // a guest: the server marks nothing read for nobody
        MessageCenterActivity centre = openCentre(openMain());
        Ui.click(centre, R.id.systemMessageLL);
        Ui.untilShows(Ui.next(), "欢迎来到 Ellano");
        // Gives the refused mark-read reply time to arrive before the dot is checked again.
        Ui.idle(500);
        assertTrue(dotShown(centre, R.id.systemMessagePointIV));
    }

    @Test
    public void messageRowsOpenWhatTheirTypeNames() throws Exception {
        LoginSteps.login();
        // Redeeming the code adds a coupon message for the logged-in user; close() releases the
        // response.
        OkGo.post(ApiUrls.COUPON_URL).params("sn", "NAIL20").execute().close();
        SystemMessageActivity system = Ui.open(SystemMessageActivity.class);
        Ui.untilShows(system, "优惠券到账");
        assertTrue(Ui.shows(system, "￥20"));
        RecyclerView rows = system.findViewById(R.id.recyclerView);
        // Row 0 is the coupon message and opens the coupons screen; row 1 opens an order by its
        // number; row 2 starts MainActivity with fragmentType 1 and closes the system list.
        clickRow(rows, 0);
        assertEquals("com.ellano.app.activity.CouponsActivity", Ui.started().getComponent().getClassName());
        clickRow(rows, 1);
        Intent order = Ui.started();
        assertEquals("com.ellano.app.order.NewOrderDetailActivity", order.getComponent().getClassName());
        assertEquals("E201708010001", order.getStringExtra("order_sn"));
        clickRow(rows, 2);
        Intent home = Ui.started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("fragmentType", 0));
        assertTrue(system.isFinishing());

        ActivityMessageActivity activities = Ui.open(ActivityMessageActivity.class);
        Ui.untilShows(activities, "睫毛新品上线");
        clickRow(activities.findViewById(R.id.recyclerView), 0);
        Intent ad = Ui.started();
        assertEquals("com.ellano.app.activity.AdDetailActivity", ad.getComponent().getClassName());
        assertEquals("http://m.shop.example/topic-2", ad.getStringExtra("adLink"));
    }
}
