/*
 * Robolectric tests of the order tab's status pages, driven through the real screens against the
 * local server. The first test places eleven unpaid orders. It then checks three things: the
 * all-orders page loads ten, the waiting-for-payment page loads the eleventh when scrolled to its
 * end, and an empty status shows recommended services. The second test counts which
 * waiting-for-service rows offer to start the service. Every wait goes through OrderSteps.until,
 * which polls while program time advances in small steps.
 */
package com.ellano.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tall screen, so a page of ten rows and the empty view's recommendations can be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderListTest {
    /**
     * Pauses frames for each test so the program's timers advance only as the waits let them, and
     * unpauses them afterwards.
     */
    @org.junit.Rule
    public org.junit.rules.TestRule frames = OrderSteps.frames();

    /**
     * Counts the adapter's data, so rows loaded but scrolled out of view still count; the page
     * must have a view.
     */
    static int rows(NewOrderListFragment page) {
        return ((BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    @Test
    public void tabsListOrdersByStatusPageByPageAndAnEmptyStatusShowsRecommendations() {
        OrderSteps.login("13700137007");
        // The day digit i % 9 + 1 stays one character, so i = 9 and i = 10 give 1 and 2 again and
        // some send times repeat.
        for (int i = 0; i < 11; i++) OrderSteps.placeOrder(1003, "2030-01-0" + (i % 9 + 1) + " 10:00");
        // Set before the main screen opens, as OrderSteps.orders does.
        System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        // The order tab is tapped only once home is shown.
        OrderSteps.until(() -> main.homeFragment != null && main.homeFragment.isVisible());
        OrderSteps.click(main, R.id.main_order);
        OrderSteps.until(() -> main.orderFragment != null && main.orderFragment.isVisible());

        // all orders, newest first: a first page of ten
        OrderSteps.until(() -> OrderSteps.page(main) != null && rows(OrderSteps.page(main)) == 10);
        // Waiting for the product name ensures the rows have been laid out before one is read.
        OrderSteps.untilShows(OrderSteps.page(main).getView(), "浓密款嫁接睫毛");
        assertTrue(OrderSteps.row(OrderSteps.page(main).getView(), "浓密款嫁接睫毛").contains("待付款"));

        // waiting for payment: ten, then the eleventh when the list is scrolled to its end
        OrderSteps.tab(main, "待付款");
        OrderSteps.until(() -> rows(OrderSteps.page(main)) == 10);
        RecyclerView list = OrderSteps.page(main).getView().findViewById(R.id.recyclerView);
        // Scrolling to the last loaded row is what asks for the next page; 10 rows give position
        // 9.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        OrderSteps.until(() -> rows(OrderSteps.page(main)) == 11);
        // With rows present the empty layout stays hidden.
        assertEquals(View.GONE, OrderSteps.page(main).getView().findViewById(R.id.emptyLayout).getVisibility());

        // waiting for service: none, so the empty view with recommended services
        View empty = OrderSteps.tab(main, "待服务").findViewById(R.id.emptyLayout);
        // The recommendations arrive in the background, so the test waits for one of them before
        // counting.
        OrderSteps.untilShows(empty, "新娘跟妆");
        assertEquals(0, rows(OrderSteps.page(main)));
        assertTrue(Ui.texts(empty).contains("您还没有相关订单，看看为您推荐的服务吧"));
    }

    /** 13700137003 has two orders for 深层补水护理 waiting: 9003 taken by the stylist (300), 9004 paid only (201). */
    @Test
    public void onlyTheOrderTheStylistHasTakenOffersToStartTheService() {
        OrderSteps.login("13700137003");
        MainActivity main = OrderSteps.orders();
        View page = OrderSteps.tab(main, "待服务");
        OrderSteps.until(() -> rows(OrderSteps.page(main)) == 2);
        OrderSteps.untilShows(page, "深层补水护理");
        RecyclerView list = page.findViewById(R.id.recyclerView);
        int offering = 0;
        // Walks only the laid-out children, unlike rows(), so each counted row is one actually
        // shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains("开始服务")) offering++;
        }
        assertEquals(1, offering);
    }
}
