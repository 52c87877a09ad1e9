/*
 * Four tests walk through the coupon screens using the MineSteps and Ui helpers. In the first, a
 * coupon is received in the centre and then shows in my coupons. In the second, a second centre
 * screen receives an offer first, so the first screen's click is refused. In the third, a received
 * mark survives the centre loading its next page. In the fourth, a coupon picked at checkout
 * changes the order total. Rows are read by on-screen position through row and text. The expected
 * counts depend on the seeded user already holding the centre's first offer.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.main.MainActivity;
import com.ellano.app.personal.MineSteps;
import com.ellano.app.product.NewProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coupons: the coupon centre hands out coupons that then show in my coupons; a coupon is picked at checkout. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {


    /**
     * Waits until the list has more than position children, then returns that child. For example,
     * position 1 waits for at least two rows. getChildAt counts laid-out children, so the index is
     * relative to the first visible row, not an adapter position.
     */
    private static View row(Activity screen, int list, int position) {
        RecyclerView rows = (RecyclerView) screen.findViewById(list);
        MineSteps.waitFor(() -> rows.getChildCount() > position);
        return rows.getChildAt(position);
    }

    /**
     * The cast means the id must name a TextView inside the row. Any other view type fails with a
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCouponReceivedInTheCentreShowsInMyCoupons() {
        MainActivity main = MineSteps.openMine();
        Activity centre = MineSteps.open(main, R.id.getCouponsRL);
        Ui.untilShows(centre, "小雅化妆工作室可用");
        assertEquals("已领取", text(row(centre, R.id.recyclerView, 0), R.id.getBt)); // the seeded user holds the first

        // Receiving row 1 must raise the success toast and turn that row's button to the received
        // label.
        Ui.click(row(centre, R.id.recyclerView, 1).findViewById(R.id.getBt));
        MineSteps.waitFor(() -> Ui.toast() != null);
        assertEquals("领取成功", Ui.toast());
        assertEquals("已领取", text(row(centre, R.id.recyclerView, 1), R.id.getBt));

        // The unused count of 2 is the seeded coupon plus the one just received.
        Activity mine = MineSteps.open(main, R.id.coupon1);
        Ui.untilShows(mine, "未使用（2）");
        assertTrue(Ui.shows(mine, "小雅工作室满100减20"));
        // Tab index 1 is the usage records page. The ViewPager's current item confirms that the
        // tab click switched pages.
        Ui.click(((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).view);
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(Ui.shows(mine, "使用记录（0）"));
    }

    @Test
    public void theServerRefusesACouponAlreadyReceivedOnAnotherScreen() {
        MainActivity main = MineSteps.openMine();
        Activity first = MineSteps.open(main, R.id.getCouponsRL);
        // The row view is kept from the first screen before the second screen receives the same
        // offer. That leaves the first screen showing a stale label, which the server must then
        // refuse without changing it.
        View offer = row(first, R.id.recyclerView, 1);
        Activity second = MineSteps.open(main, R.id.getCouponsRL);
        Ui.click(row(second, R.id.recyclerView, 1).findViewById(R.id.getBt));
        MineSteps.waitFor(() -> "领取成功".equals(Ui.toast()));

        assertEquals("立即领取", text(offer, R.id.getBt));
        Ui.click(offer.findViewById(R.id.getBt));
        MineSteps.waitFor(() -> "领取失败".equals(Ui.toast()));
        assertEquals("立即领取", text(offer, R.id.getBt));
    }

    @Test
    public void aReceivedMarkStaysWhenTheCentreLoadsItsNextPage() {
        MainActivity main = MineSteps.openMine();
        Activity centre = MineSteps.open(main, R.id.getCouponsRL);
        TabLayout tabs = (TabLayout) centre.findViewById(R.id.tabLayout);
        Ui.click(tabs.getTabAt(1).view); // 化妆: the storewide offer (held), then 16 of one store; 15 a page
        // The tag follows the "android:switcher:<pager id>:<position>" form the support fragment
        // pager adapter gives its pages. Here it is position 1, the tab just clicked.
        RecyclerView offers = (RecyclerView) ((FragmentActivity) centre).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.recyclerView);
        MineSteps.waitFor(() -> offers.getChildCount() > 1);
        // Row 0 is the storewide offer already held, so row 1 is the first store offer being
        // received.
        Ui.click(offers.getChildAt(1).findViewById(R.id.getBt));
        MineSteps.waitFor(() -> "领取成功".equals(Ui.toast()));

        // Store offer 16 lies beyond one 15-item page. Scrolling to the last loaded item is
        // repeated until that offer appears, which happens only once the next page has been
        // appended.
        MineSteps.waitFor(() -> {
            offers.scrollToPosition(offers.getAdapter().getItemCount() - 1);
            return Ui.texts(offers).contains("珠江美妆可用 16");
        });
        // Back at the top, row 1 must still show the received label after the append. Row 2, never
        // received, keeps its receive label.
        offers.scrollToPosition(0);
        Ui.idle();
        assertEquals("珠江美妆可用 1", text(offers.getChildAt(1), R.id.descriptionTV));
        assertEquals("已领取", text(offers.getChildAt(1), R.id.getBt));
        assertEquals("立即领取", text(offers.getChildAt(2), R.id.getBt));
    }

    @Test
    public void aCouponPickedAtCheckoutLowersTheTotal() {
        // This test starts from a product page rather than the personal page, so it starts the
        // server and logs in itself.
        Ui.server();
        LoginSteps.login();
        // a semi-permanent product: the storewide coupon is offered for every category
        Intent product = new Intent().putExtra("product_id", "1005");
        Activity detail = Ui.open(NewProductDetailActivity.class, product);
        Ui.untilShows(detail, "雾眉");
        Ui.click(detail, R.id.product_reserve_btn);
        // Ui.next returns the confirmation screen that the reserve click started.
        Activity confirm = Ui.next();
        Ui.untilShows(confirm, "1张可用");

        Ui.click(confirm, R.id.coupon);
        // The coupon list is started for a result and only recorded by Robolectric. It is
        // therefore opened by hand from the recorded intent, and its result is later fed back with
        // receiveResult.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        UsableCouponsActivity usable = Ui.open(UsableCouponsActivity.class, pick);
        assertTrue(Ui.shows(usable, "新人立减10元"));
        assertTrue(Ui.shows(usable, "满50可用"));
        // Clicking the first coupon row must set a result and finish the list.
        Ui.click(row(usable, R.id.recyclerView, 0));
        assertTrue(usable.isFinishing());
        shadowOf(confirm).receiveResult(pick, shadowOf(usable).getResultCode(), shadowOf(usable).getResultIntent());
        Ui.idle();

        // After the result arrives, the confirmation shows the discount and the new total, and the
        // availability hint is gone.
        assertTrue(Ui.shows(confirm, "-￥10"));
        assertTrue(Ui.shows(confirm, "￥878.0"));
        assertFalse(Ui.shows(confirm, "1张可用"));
    }
}
