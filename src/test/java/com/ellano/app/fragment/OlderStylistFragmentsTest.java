/*
 * Shows each older stylist fragment on a bare FragmentActivity through show(). Each test then
 * checks what the fragment loads after the @Before step has called Ui.server(): ordering first in
 * the default order and then by score, filtering by service class and by street, the paged list,
 * the works pager, and the two services grids. Filters are driven through the pop-up windows the
 * fragments open, and the results are read back through Robolectric's shadows and the texts on
 * screen.
 */
package com.ellano.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.bean.Product;
import com.ellano.app.store.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older stylist fragments, which no screen holds any more, each shown on a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class OlderStylistFragmentsTest {
    /**
     * Runs before every test, ahead of any fragment being created or shown.
     */
    @Before
    public void server() {
        Ui.server();
    }

    private static FragmentActivity show(Fragment fragment, Intent intent) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // commitNow attaches the fragment at once, and the idle runs its posted work, so callers
        // can look up its views as soon as show() returns.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.idle();
        return screen;
    }

    /** The older list: the city's stylists, sorted by score, filtered by class; an empty class says so. */
    @Test
    public void olderListSortsByScoreAndFiltersByClass() {
        // The city is chosen before the fragment is shown, so its first load already has it.
        Screens.chooseCity("北京");
        FragmentActivity screen = show(new StylistListFragment(), new Intent());
        Ui.untilShows(screen, "赵悦");
        List<String> byDistance = Ui.texts(screen.getWindow().getDecorView());
        // In the default order 王晴 comes before 李雅. After sort_by_score the two swap places, and
        // the test waits for that because the sorted list does not arrive at once.
        assertTrue(byDistance.toString(), byDistance.indexOf("王晴") < byDistance.indexOf("李雅"));
        Ui.click(screen, R.id.sort_by_score);
        Ui.until(() -> {
            List<String> byScore = Ui.texts(screen.getWindow().getDecorView());
            return byScore.indexOf("李雅") < byScore.indexOf("王晴");
        });

        Ui.click(screen, R.id.show_by_all);
        // The class pop-up is the latest PopupWindow the application shadow has recorded. It is
        // looked up again after each show_by_all tap.
        PopupWindow classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(classes.getContentView().findViewById(R.id.rl_sort_eyelash));
        // The eyelash class drops 赵悦 from the list but keeps 王晴.
        Ui.until(() -> !Ui.shows(screen, "赵悦"));
        assertTrue(Ui.shows(screen, "王晴"));

        Ui.click(screen, R.id.show_by_all);
        classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(classes.getContentView().findViewById(R.id.rl_sort_byj));
        // A class with no matching stylists shows a dialog with the no-match message. The wait
        // lasts until that dialog exists and is showing.
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("亲，没有找到符合条件的美业师，请重新选择查找条件.."));
    }

    /** The area pop-up: 朝阳区's second street, 国贸, narrows the list to its stylist. */
    @Test
    public void olderListNarrowsToTheChosenStreet() {
        Screens.chooseCity("北京");
        StylistListFragment list = new StylistListFragment();
        FragmentActivity screen = show(list, new Intent());
        Ui.untilShows(screen, "赵悦");
        // as a person waits for the areas to arrive before opening their pop-up
        Ui.until(() -> {
            try {
                java.lang.reflect.Field areas = StylistListFragment.class.getDeclaredField("Areas");
                areas.setAccessible(true);
                return areas.get(list) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        Ui.click(screen, R.id.sort_by_city);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView areas = popup.findViewById(R.id.lv_area);
        // Position 0 of the area list is clicked with its child view. The street list is only read
        // after Ui.idle() lets the click's work run.
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        Ui.idle();
        ListView streets = popup.findViewById(R.id.lv_street);
        // Index 2 of the street adapter holds 国贸. The same index is used for the child view and
        // for the click, so both must stay in step.
        assertEquals("国贸", streets.getAdapter().getItem(2));
        streets.performItemClick(streets.getChildAt(2), 2, 2);
        Ui.until(() -> !Ui.shows(screen, "赵悦"));
        assertTrue(Ui.shows(screen, "李雅"));
    }

    /** The paged list of the current city, cheapest first. */
    @Test
    public void pagedListShowsTheCitysStylists() {
        FragmentActivity screen = show(new StylistListFragment_fenye(), new Intent());
        Ui.untilShows(screen, "林珊");
        // Besides the stylist's name, 林珊's row must show its order count text 接单88次.
        assertTrue(Ui.shows(screen, "接单88次"));
    }

    /** The works of a stylist as pages, or a note that there are none. */
    @Test
    public void casesShowTheWorksOrSayThereAreNone() {
        StylistCaseFragment cases = new StylistCaseFragment();
        Bundle works = new Bundle();
        // One URL in stylist_work_case gives a pager with exactly one page and no 暂无数据 note. An
        // empty list gives that note instead.
        works.putStringArrayList("stylist_work_case", new ArrayList<>(Arrays.asList("http://image.shop.example/case/101-1.png")));
        cases.setArguments(works);
        FragmentActivity screen = show(cases, new Intent());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertFalse(Ui.shows(screen, "暂无数据"));

        StylistCaseFragment none = new StylistCaseFragment();
        Bundle nothing = new Bundle();
        nothing.putStringArrayList("stylist_work_case", new ArrayList<String>());
        none.setArguments(nothing);
        assertTrue(Ui.shows(show(none, new Intent()), "暂无数据"));
    }

    /** A stylist's makeup and eyelash services; a tap opens the product. */
    @Test
    public void servicesListMakeupAndEyelashesAndOpenTheProduct() {
        FragmentActivity screen = show(new StylistServicesFragment(), new Intent().putExtra("stylistID", "101"));
        // the two lists come in two calls, in either order
        Ui.untilShows(screen, "浓密款嫁接睫毛");
        Ui.untilShows(screen, "新娘跟妆");
        assertFalse(Ui.shows(screen, "自然款嫁接睫毛"));
        GridView eyelashes = screen.findViewById(R.id.stylist_eyelashes_list);
        eyelashes.performItemClick(eyelashes.getChildAt(0), 0, 0);
        Intent product = Ui.started();
        // The product screen is checked by its class name as a string. The tapped Product arrives
        // as the serializable extra currPro.
        assertEquals("com.ellano.app.activity.ProductDetailActivity", product.getComponent().getClassName());
        assertEquals("浓密款嫁接睫毛", ((Product) product.getSerializableExtra("currPro")).name);
    }
}
