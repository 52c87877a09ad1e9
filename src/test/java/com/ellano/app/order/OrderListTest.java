package com.ellano.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderListTest {

    /** The list page the order tab shows (null while it has none). */
    static NewOrderListFragment page(MainActivity main) {
        int shown = ((ViewPager) main.orderFragment.getView().findViewById(R.id.viewPager)).getCurrentItem();
        for (Fragment f : main.orderFragment.getChildFragmentManager().getFragments()) {
            if (((NewOrderListFragment) f).pageType == shown && f.getView() != null) return (NewOrderListFragment) f;
        }
        return null;
    }

    static int rows(NewOrderListFragment page) {
        return ((BaseQuickAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    @Test
    public void tabsListOrdersByStatusPageByPageAndAnEmptyStatusShowsRecommendations() {
        OrderSteps.login();
        for (int i = 0; i < 11; i++) OrderSteps.placeOrder(1003, "2030-01-0" + (i % 9 + 1) + " 10:00");
        System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        OrderSteps.until(() -> main.homeFragment != null && main.homeFragment.isVisible());
        OrderSteps.click(main, R.id.main_order);
        OrderSteps.until(() -> main.orderFragment != null && main.orderFragment.isVisible());
        View tabs = main.orderFragment.getView().findViewById(R.id.slidingTabLayout);

        // all orders, newest first: a first page of ten
        OrderSteps.until(() -> page(main) != null && rows(page(main)) == 10);
        assertTrue(OrderSteps.row(page(main).getView(), "浓密款嫁接睫毛").contains("待付款"));

        // waiting for payment: ten, then the eleventh when the list is scrolled to its end
        OrderSteps.tap(tabs, "待付款");
        OrderSteps.until(() -> page(main) != null && page(main).pageType == 1 && rows(page(main)) == 10);
        RecyclerView list = page(main).getView().findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        OrderSteps.until(() -> rows(page(main)) == 11);
        assertEquals(View.GONE, page(main).getView().findViewById(R.id.emptyLayout).getVisibility());

        // waiting for service: the seeded paid order
        OrderSteps.tap(tabs, "待服务");
        OrderSteps.until(() -> page(main) != null && page(main).pageType == 2 && rows(page(main)) == 1);
        assertTrue(OrderSteps.row(page(main).getView(), "自然款嫁接睫毛").contains("开始服务"));

        // in service: none, so the empty view with recommended services
        OrderSteps.tap(tabs, "服务中");
        OrderSteps.until(() -> page(main) != null && page(main).pageType == 3);
        View empty = page(main).getView().findViewById(R.id.emptyLayout);
        OrderSteps.untilShows(empty, "新娘跟妆");
        assertEquals(0, rows(page(main)));
        assertTrue(Ui.texts(empty).contains("您还没有相关订单，看看为您推荐的服务吧"));
    }
}
