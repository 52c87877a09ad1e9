package com.ellano.app.stylist;

import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.city.ChooseCityActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.store.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StylistListTest {
    /** The program's Rx work not yet done: a list load reads its shared params on a background thread. */
    private static final AtomicInteger working = new AtomicInteger();

    @Before
    public void server() {
        Ui.server();
        RxJavaPlugins.setScheduleHandler(task -> {
            working.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    working.decrementAndGet();
                }
            };
        });
    }

    @After
    public void release() {
        RxJavaPlugins.reset();
    }

    /** Searches once the last load has been sent and answered, as a person who waits for the list would. */
    private static void search(StylistListActivity list, String name) {
        Ui.until(() -> working.get() == 0);
        Ui.type(list, R.id.searchET, name);
        ((EditText) list.findViewById(R.id.searchET)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Job, from the home's recommended stylists in a chosen city: by fans or newest, a search by name, a store. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void listsByFansOrNewestSearchesByNameAndOpensTheStore() {
        MainActivity main = Screens.home();
        Ui.click(main.homeFragment.getView().findViewById(R.id.main_local));
        Screens.chooseCity((ChooseCityActivity) Ui.next(), "北京");
        Ui.click(Screens.row(main, "推荐造型师").findViewById(R.id.moreIB));
        StylistListActivity list = (StylistListActivity) Ui.next();
        untilInOrder(list, "雅雅", "悦悦", "晴天");

        Ui.click(Screens.withText(list, "最新"));
        untilInOrder(list, "悦悦", "晴天", "雅雅");

        search(list, "没有这个人");
        Screens.untilOnScreen(list, "暂无评价");
        assertFalse(Screens.onScreen(list).contains("晴天"));
        search(list, "晴");
        Screens.untilOnScreen(list, "晴天");

        Ui.click(Screens.row(list, "晴天"));
        NewStoreDetailActivity store = (NewStoreDetailActivity) Ui.next();
        Screens.untilOnScreen(store, "王晴美睫");
        assertEquals(102, store.getIntent().getIntExtra("storeId", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void opensOnTheNewestTabWhenAskedTo() {
        StylistListActivity list = Ui.open(StylistListActivity.class, new android.content.Intent().putExtra("type", 2));
        Screens.untilOnScreen(list, "珊珊");
        assertEquals(1, list.viewPager.getCurrentItem());
    }

    /** Waits until the list, loaded, shows the names in this order (a reload first shows its loading row). */
    private static void untilInOrder(Activity list, String first, String second, String third) {
        try {
            Ui.until(() -> {
                List<String> shown = Screens.onScreen(list);
                return !shown.contains("正在加载...") && shown.indexOf(first) >= 0
                        && shown.indexOf(first) < shown.indexOf(second) && shown.indexOf(second) < shown.indexOf(third);
            });
        } catch (AssertionError e) {
            throw new AssertionError("not in order " + first + ", " + second + ", " + third + ": " + Screens.onScreen(list));
        }
    }
}
