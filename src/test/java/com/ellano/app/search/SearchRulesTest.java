/*
 * Runs under Robolectric on a tall screen so that the lists and popups lay out in full. The
 * history test seeds LocalDataStore directly and then opens search. The other two tests start in
 * Beijing through CatalogUi and open the result screen directly with the word as its "key" extra.
 * They then narrow the results through the store-circle and more-filter popups, judging each step
 * by which of two lash products remains shown.
 */
package com.ellano.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.network.cache.LocalDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rules the search screens rest on: history paging, the whole-area choice, the more filter's groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchRulesTest {

    @Test
    public void moreThanAPageOfHistoryShowsTheNewestFirst() throws Exception {
        Ui.server();
        LocalDataStore store = new LocalDataStore();
        // 205 saves, each 1 ms after the one before, so every entry is strictly newer than the
        // last and newest-first order is fixed.
        for (int i = 1; i <= 205; i++) {
            store.saveSearchHistory("word" + i);
            Thread.sleep(1);
        }
        SearchActivity search = Ui.open(SearchActivity.class);
        // The history rows appear only once the stored words are loaded, so the test waits for the
        // first one.
        Ui.until(() -> !CatalogUi.texts(search.getWindow().getDecorView(), R.id.historyTV).isEmpty());
        List<String> shown = CatalogUi.texts(search.getWindow().getDecorView(), R.id.historyTV);
        // word205 was saved last, so it must come first, followed by word204.
        assertEquals("word205", shown.get(0));
        assertEquals("word204", shown.get(1));
    }

    @Test
    public void anAreasUnlimitedStreetTakesTheWholeAreaAndTheMoreFilterNeedsNoSex() {
        CatalogUi.startInBeijing();
        // as the search screen opens the results: the word typed
        SearchResultActivity result = Ui.open(SearchResultActivity.class, new Intent().putExtra("key", "睫毛"));
        Ui.untilShows(result, "浓密款嫁接睫毛");
        assertTrue(Ui.shows(result, "自然款嫁接睫毛"));

        Ui.click(result, R.id.storeCircleTV);
        View circle = CatalogUi.popup();
        CatalogUi.tap(circle, "朝阳区");
        List<String> streets = CatalogUi.texts(circle.findViewById(R.id.streetRV), R.id.nameTV);
        // The street list must begin with 不限 before any real street.
        assertEquals("不限", streets.get(0));
        CatalogUi.tap(circle.findViewById(R.id.streetRV), "不限");
        // With 不限 chosen, the natural-style product drops out and the dense one stays, so the
        // results cover the whole 朝阳区 area rather than one street.
        Ui.until(() -> !Ui.shows(result, "自然款嫁接睫毛"));
        assertTrue(Ui.shows(result, "浓密款嫁接睫毛"));

        // a price range only: no sex chosen
        Ui.click(result, R.id.filterTV);
        View more = CatalogUi.popup();
        CatalogUi.tap(more, "100-500元");
        Ui.click(more.findViewById(R.id.btn_confirm_sort));
        Ui.idle(1000);
        // A price range alone, with no sex chosen, still filters: 100-500元 keeps the dense
        // product.
        Ui.untilShows(result, "浓密款嫁接睫毛");
        Ui.click(result, R.id.filterTV);
        CatalogUi.tap(more, "500-1000元");
        Ui.click(more.findViewById(R.id.btn_confirm_sort));
        // Switching to 500-1000元 leaves no results, so the second range replaced the first.
        Ui.untilShows(result, "没有找到相关内容");
        assertFalse(Ui.shows(result, "浓密款嫁接睫毛"));
    }

    @Test
    public void aPriceChipTappedTwiceStaysMarkedAndFilters() {
        CatalogUi.startInBeijing();
        SearchResultActivity result = Ui.open(SearchResultActivity.class, new Intent().putExtra("key", "睫毛"));
        Ui.untilShows(result, "浓密款嫁接睫毛");

        Ui.click(result, R.id.filterTV);
        View more = CatalogUi.popup();
        CatalogUi.tap(more, "500-1000元");
        // A second tap on the same chip must not unmark it.
        CatalogUi.tap(more, "500-1000元");
        Ui.click(more.findViewById(R.id.btn_confirm_sort));
        Ui.untilShows(result, "没有找到相关内容");
        TextView chip = CatalogUi.row(more, "500-1000元").findViewById(R.id.filterTV);
        // The chip still shows the red_E70034 text colour of a marked chip after the search.
        assertEquals(result.getResources().getColor(R.color.red_E70034), chip.getCurrentTextColor());
    }
}
