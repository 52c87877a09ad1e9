package com.ellano.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** On a tall phone screen, where home shows all its sections and the more-filter popup its four groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void searchesKeepsHistoryAndFilters() {
        SearchActivity search = (SearchActivity) CatalogUi.fromHome(CatalogUi.startInBeijing(), R.id.ll_title);
        Ui.untilShows(search, "新娘妆");

        // nothing typed: a prompt, no search
        Ui.click(search, R.id.searchBt);
        assertEquals("请输入内容", Ui.toast());
        assertNull(Ui.started());

        Ui.type(search, R.id.et_product_name, "眉");
        Ui.click(search, R.id.searchBt);
        Ui.untilShows(Ui.next(), "雾眉");

        // back on the search screen: a second word joins the history shown
        Ui.type(search, R.id.et_product_name, "睫毛");
        Ui.click(search, R.id.searchBt);
        SearchResultActivity result = (SearchResultActivity) Ui.next();
        Ui.until(() -> history(search).equals(Arrays.asList("睫毛", "眉")));
        Ui.untilShows(result, "浓密款嫁接睫毛");
        assertTrue(Ui.shows(result, "自然款嫁接睫毛"));
        assertFalse(Ui.shows(result, "雾眉"));

        // a word typed on the results screen
        Ui.type(result, R.id.et_product_name, "美瞳");
        Ui.click(result, R.id.searchBt);
        Ui.untilShows(result, "美瞳线");
        assertFalse(Ui.shows(result, "自然款嫁接睫毛"));
        Ui.type(result, R.id.et_product_name, "睫毛");
        Ui.click(result, R.id.searchBt);
        Ui.untilShows(result, "浓密款嫁接睫毛");

        // the store circle: an area, then one of its streets
        Ui.click(result, R.id.storeCircleTV);
        View circle = CatalogUi.popup();
        CatalogUi.tap(circle, "海淀区");
        CatalogUi.tap(circle, "中关村");
        Ui.until(() -> !Ui.shows(result, "浓密款嫁接睫毛"));
        assertTrue(Ui.shows(result, "自然款嫁接睫毛"));

        // more filters: served at the store, which no lash product of that street is
        Ui.click(result, R.id.filterTV);
        View more = CatalogUi.popup();
        CatalogUi.tap(more, "到店服务");
        Ui.click(more.findViewById(R.id.btn_confirm_sort));
        Ui.untilShows(result, "没有找到相关内容");

        // the history is kept, newest first, and cleared
        SearchActivity again = Ui.open(SearchActivity.class);
        Ui.until(() -> history(again).equals(Arrays.asList("睫毛", "美瞳", "眉")));
        Ui.click(again, R.id.deleteHistoryIB);
        assertTrue(history(again).isEmpty());
        SearchActivity cleared = Ui.open(SearchActivity.class);
        Ui.untilShows(cleared, "新娘妆");
        assertTrue(history(cleared).isEmpty());
    }

    @Test
    public void aTapOnTheListBeforeTheNextSearchsReplyIsSafe() {
        CatalogUi.startInBeijing();
        SearchResultActivity result = Ui.open(SearchResultActivity.class, new Intent().putExtra("key", "睫毛"));
        Ui.untilShows(result, "浓密款嫁接睫毛");

        // a second search; the top of the list tapped before its reply
        Ui.type(result, R.id.et_product_name, "美瞳");
        Ui.click(result, R.id.searchBt);
        RecyclerView list = result.findViewById(R.id.resultRV);
        Ui.click(list.getChildAt(0));
        Ui.untilShows(result, "美瞳线");
    }

    private static List<String> history(SearchActivity screen) {
        return CatalogUi.texts(root(screen), R.id.historyTV);
    }
}
