/*
 * Robolectric test of the stylist list screen opened with type 1 for a chosen city: the list
 * starts sorted by fans, the newest tab replaces it, and a search sent from the keyboard filters
 * it by name.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.store.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TodayAttentionTest {

    /**
     * Typing alone does not search; the send action on the editor is what submits the name.
     */
    private static void search(TodayAttentionActivity today, String name) {
        Ui.type(today, R.id.searchET, name);
        ((EditText) today.findViewById(R.id.searchET)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Job: today's stylists of the city, by fans or newest, and a search by name. */
    @Test
    public void listsTheCitysStylistsByFansOrNewestAndSearchesByName() {
        Ui.server();
        Screens.chooseCity("北京");
        TodayAttentionActivity today = Ui.open(TodayAttentionActivity.class, new Intent().putExtra("type", 1));
        Screens.untilOnScreen(today, "雅雅");
        List<String> byFans = Screens.onScreen(today);
        // indexOf gives -1 for a missing name, so this also fails if the second stylist is not
        // listed.
        assertTrue(byFans.toString(), byFans.indexOf("雅雅") < byFans.indexOf("悦悦"));
        Ui.click(Screens.withText(today, "最新"));
        Screens.untilOnScreen(today, "晴天");
        assertFalse(Screens.onScreen(today).contains("雅雅"));

        // A name that matches nobody empties the list: the test waits for 晴天 to disappear, then
        // checks that another name is gone as well.
        search(today, "没有这个人");
        Ui.until(() -> !Screens.onScreen(today).contains("晴天"));
        assertFalse(Screens.onScreen(today).contains("悦悦"));
        // Part of a name is enough to find the stylist again.
        search(today, "雅");
        Screens.untilOnScreen(today, "雅雅");
    }
}
