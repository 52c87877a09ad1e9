package com.ellano.app.stylist;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StylistListTest {
    @Before
    public void server() {
        Ui.server();
    }

    private static void search(StylistListActivity list, String name) {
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
        Screens.untilOnScreen(list, "雅雅");
        List<String> byFans = Screens.onScreen(list);
        assertTrue(byFans.toString(), byFans.indexOf("雅雅") < byFans.indexOf("悦悦") && byFans.indexOf("悦悦") < byFans.indexOf("晴天"));

        Ui.click(Screens.withText(list, "最新"));
        Screens.untilOnScreen(list, "晴天");
        List<String> newest = Screens.onScreen(list);
        assertTrue(newest.toString(), newest.indexOf("悦悦") < newest.indexOf("晴天") && newest.indexOf("晴天") < newest.indexOf("雅雅"));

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
}
