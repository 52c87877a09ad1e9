/*
 * One test walks MainActivity's tabs against the server. The located city is set to one value
 * while the home label first shows another, and the city chooser offers the located city and
 * applies it. The discover tab shows its title, and the orders tab sends a guest to login with
 * orderlist 1. Back must then be pressed twice to close the screen.
 */
package com.ellano.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.city.ChooseCityActivity;
import com.ellano.app.fragment.FaxianFragment;
import com.ellano.app.login.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void tabsSwitchTheLocatedCityIsChosenOrdersNeedLoginAndBackTwiceExits() {
        Ui.server();
        System.setProperty("ellano.location.city", "上海市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        // The label starts on a city other than the located one, so choosing the located city
        // below changes it visibly.
        Ui.untilShows(main, "广州市");

        // The city label opens the chooser, which offers the located city.
        Ui.click(main.homeFragment.getView().findViewById(R.id.main_local));
        Activity chooser = Ui.next();
        assertTrue(chooser instanceof ChooseCityActivity);
        Ui.untilShows(chooser, "上海市");
        Ui.click(chooser, R.id.gpsCityTV);
        // Picking the located city closes the chooser at once; the home label follows after the
        // wait below.
        assertTrue(chooser.isFinishing());
        Ui.untilShows(main, "上海市");

        Ui.click(main, R.id.faxiandianji);
        FaxianFragment discover = Ui.fragment(main, FaxianFragment.class);
        assertTrue(discover.isVisible());
        assertEquals("发现", ((TextView) discover.getView().findViewById(R.id.titleTV)).getText().toString());

        Ui.click(main, R.id.main_order);
        Intent login = Ui.started();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The default 0 would mean the orderlist extra was not put.
        assertEquals(1, login.getIntExtra("orderlist", 0));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back only warns and keeps the screen; the second, sent straight after,
        // finishes it.
        assertEquals("再按一次退出程序", Ui.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
