/*
 * Places older order fragments on a bare FragmentActivity through host(), then drives each one.
 * The time choosers are either sent a day by broadcast or left on their own day, and each must
 * return a result intent of the form "day slot". The comments fragment loads a stylist's scores.
 * The order list is opened first as a guest and then after the newer login. Results are read from
 * the shadow of the host screen and from the starts that Ui.started() hands back one at a time.
 */
package com.ellano.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.order.OrderSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OlderOrderFragmentsTest {

    /** A screen showing the fragment, opened with the intent. */
    private static FragmentActivity host(Fragment fragment, Intent intent) {
        // The intent goes to the host activity, so fragments that read extras from their activity
        // (stylistID in the comments test) find them there.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // commitNow attaches the fragment at once, so getView() is not null when the call returns.
        // Ui.idle() then runs any work the fragment posted.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.idle();
        return screen;
    }

    /**
     * Reads a TextView under the fragment's view. It fails with an exception if the id is missing
     * or is not a TextView.
     */
    private static String label(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void timeChoosersHandBackTheDayAndTheSlot() {
        ChooseServiceFragment service = new ChooseServiceFragment();
        FragmentActivity screen = host(service, new Intent());
        // another day is chosen: the day's slots from 11:00 on can be booked
        Intent day = new Intent("com.ellano.app.time");
        day.putExtra("getTimes", "2030-01-02");
        day.putExtra("isToday", false);
        screen.sendBroadcast(day);
        Ui.idle();
        assertEquals("2030-01-02", label(service, R.id.month));
        assertTrue(service.getView().findViewById(R.id.choose11).isClickable());
        OrderSteps.tap(service.getView(), "14:00");
        assertEquals("14:00", label(service, R.id.time));
        Ui.click(service.getView().findViewById(R.id.submit));
        assertTrue(screen.isFinishing());
        // The result joins the day and the slot with one space: 2030-01-02 and 14:00 give
        // "2030-01-02 14:00". Submitting also finishes the host screen.
        assertEquals("2030-01-02 14:00", shadowOf(screen).getResultIntent().getStringExtra("time"));

        ChooseQtFragment other = new ChooseQtFragment();
        FragmentActivity late = host(other, new Intent());
        OrderSteps.tap(other.getView(), "23:00");
        assertEquals("23:00", label(other, R.id.time));
        Ui.click(other.getView().findViewById(R.id.submit));
        // ChooseQtFragment's submit first opens a pop-up. The screen only finishes with its result
        // after that pop-up's bt_finish is tapped.
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_finish));
        assertTrue(late.isFinishing());
        // No day was sent to this chooser, so the expected result is built from whatever day its
        // month label shows.
        assertEquals(label(other, R.id.month) + " 23:00", shadowOf(late).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void stylistCommentsShowTheScoresAndTheComments() {
        Ui.server();
        Intent intent = new Intent();
        intent.putExtra("stylistID", "101");
        CommentsFragment comments = new CommentsFragment();
        FragmentActivity screen = host(comments, intent);
        Ui.untilShows(screen, "妆面很服帖，很满意。");
        // The composite score must be one digit, a dot and one digit, such as 4.8. The label's own
        // text is the failure message.
        assertTrue(label(comments, R.id.score_complex), label(comments, R.id.score_complex).matches("\\d\\.\\d"));
    }

    @Test
    public void olderOrderListAsksAGuestToLogInAndItsHostToo() {
        Ui.server();
        // a guest: the older login screen at once
        OrderListFragment orders = new OrderListFragment();
        host(orders, new Intent());
        // A guest gets the older login screen as soon as the fragment is hosted, with the extra
        // orderlist set to 1.
        Intent login = Ui.started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("orderlist", 0));

        // logged in through the newer login: its session is OkGo's, which the older list's calls (xUtils) do
        // not carry, so after its retries it sends the user to the older login screen as well and closes
        LoginSteps.login();
        OrderListFragment again = new OrderListFragment();
        FragmentActivity screen = host(again, new Intent());
        // The tab titles are checked before waiting for the screen to close, while the fragment's
        // view is still being shown.
        assertTrue(Ui.texts(again.getView()).containsAll(java.util.Arrays.asList("全部", "待服务", "待评价", "已完成")));
        Ui.until(screen::isFinishing);
        Intent next;
        // Several starts may be queued while the list retries. They are taken one by one until the
        // older login is found or none remain.
        do {
            next = Ui.started();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
        // After the screen finishes, the list still shows its empty-state text 暂无订单.
        assertTrue(Ui.shows(screen, "暂无订单"));
    }
}
