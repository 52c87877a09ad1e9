/*
 * Drives the home tab of MainActivity under Robolectric against the server that Ui.server()
 * starts. Each test opens the main screen, waits for the server-fed sections to render, then
 * clicks a view and checks the Intent read back through Ui.started(). The location city is passed
 * through the ellano.location.city system property before the screen opens, and the location
 * permissions are granted through Ui.allowPermissions. The helper opened turns a missing start
 * into a failure, and findPager finds the banner's ViewPager inside its wrapper view.
 */
package com.ellano.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.category.CategoryProductActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.messagecenter.MessageCenterActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.search.SearchActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.store.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab: its sections from the server and where each of them leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

    @Test
    public void homeShowsItsSectionsAndOpensSearchCategoryProductStoreAdAndMessages() {
        Ui.server();
        // Set before Ui.open so the value is already in place whenever the screen asks for its
        // location.
        System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        // Each wait blocks until the text renders, so the findViewByPosition lookups further down
        // meet laid-out section rows rather than an empty list.
        Ui.untilShows(main, "热门服务");
        Ui.untilShows(main, "雾眉");
        Ui.untilShows(main, "首席纹绣师");
        // a stylist's skills by their codes "1,64,512"; whole-yuan prices
        Ui.untilShows(main, "化妆/美睫/培训");
        Ui.untilShows(main, "￥888");
        View home = main.homeFragment.getView();

        Ui.click(home.findViewById(R.id.ll_title));
        assertEquals(SearchActivity.class.getName(), opened().getComponent().getClassName());

        Ui.click(home.findViewById(R.id.makeUpLL));
        Intent category = opened();
        assertEquals(CategoryProductActivity.class.getName(), category.getComponent().getClassName());
        // The makeup entry must carry type 1; the default 0 would show that the extra was not put
        // at all.
        assertEquals(1, category.getIntExtra("type", 0));

        // the hot list's first card, then the first recommended stylist
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Adapter position 2 of the outer list is the hot-list section and position 3 the
        // recommended stylists. Each holds its own nested RecyclerView, and getChildAt(0) is its
        // first laid-out card. findViewByPosition yields null for rows that are not laid out; the
        // tall screen set in @Config leaves room for both rows.
        Ui.click(((RecyclerView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent product = opened();
        assertEquals(NewProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1005", product.getStringExtra("product_id"));
        Ui.click(((RecyclerView) list.getLayoutManager().findViewByPosition(3).findViewById(R.id.recyclerView)).getChildAt(0));
        Intent store = opened();
        assertEquals(NewStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // storeId is an int extra; 0, the default, would mean it was missing.
        assertEquals(103, store.getIntExtra("storeId", 0));

        // the banner's shown page: an advert page
        ViewPager pager = findPager(home.findViewById(R.id.bannerView));
        // ViewPager keeps neighbouring pages laid out as well. The shown page is the child whose
        // left edge equals the pager's scroll offset: with pages 360 px wide and scrollX 360, that
        // is the child whose left is 360, the second page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) Ui.click(pager.getChildAt(i));
        }
        // If no child matched, nothing was clicked and opened() fails with "nothing opened".
        Intent ad = opened();
        assertEquals(AdDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://m.shop.example/topic-1", ad.getStringExtra("adLink"));

        Ui.click(home.findViewById(R.id.messageCenterIV));
        assertEquals(MessageCenterActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void theAdvertRowOpensItsPage() {
        Ui.server();
        System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        // The list is looked up before the wait; the row at position 1 may not be laid out yet, so
        // the condition checks for null before it looks at the row's image.
        RecyclerView list = main.homeFragment.getView().findViewById(R.id.recyclerView);
        // the row is there from the start; its advert comes with the server's reply
        Ui.until(() -> list.getLayoutManager().findViewByPosition(1) != null
                && list.getLayoutManager().findViewByPosition(1).findViewById(R.id.sdv).hasOnClickListeners());
        Ui.click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.sdv));
        Intent ad = opened();
        assertEquals(AdDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://m.shop.example/topic-2", ad.getStringExtra("adLink"));
    }

    @Test
    public void theHotListKeepsItsCardsWhenTheSectionsAreDrawnAgain() {
        Ui.server();
        MainActivity main = Screens.home();
        Ui.untilShows(main, "雾眉");
        RecyclerView list = main.homeFragment.getView().findViewById(R.id.recyclerView);
        // the sections drawn again with the same reply, as when they come back into view
        list.getAdapter().notifyDataSetChanged();
        Ui.idle();
        RecyclerView hotList = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.recyclerView);
        // A nonzero count shows that rebinding did not leave the nested hot list empty.
        assertTrue(hotList.getAdapter().getItemCount() > 0);
        assertTrue(Ui.shows(main, "雾眉"));
    }

    /**
     * Fails with a clear message instead of letting a null Intent reach getComponent() as a
     * NullPointerException.
     */
    private static Intent opened() {
        Intent intent = Ui.started();
        if (intent == null) throw new AssertionError("nothing opened");
        return intent;
    }

    /**
     * Depth-first search: returns the view itself if it is a ViewPager, otherwise the first match
     * among its descendants in child order, or null when there is none.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }
}
