/*
 * Drives the older city list screen after Ui.server() has been called. One test checks the list's
 * sections, runs a name search that finds nothing and then one that finds a city, and picks that
 * result. The other test taps a city in the lettered list. Both tests confirm the choice in two
 * ways: by the main-screen intent that gets started, and by the selectedCity JSON kept in the
 * ELLANO preferences. The second test also checks that exactly one start is recorded.
 */
package com.ellano.app.citylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;
import com.ellano.app.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CitiesListActivityTest {

    /** The older city list: default located city, hot cities, letters; a search result is chosen. */
    @Test
    public void searchAndChooseCity() {
        Ui.server();
        CitiesListActivity screen = Ui.open(CitiesListActivity.class);
        Ui.untilShows(screen, "S");
        // The scroll view's texts read from top to bottom: the located-city heading and its city,
        // then the hot cities, then each letter followed by its cities. Any change in order or in
        // section names breaks this exact string.
        assertEquals("[定位城市, 广州市, 热门城市, 北京市, 上海市, B, 北京市, G, 广州市, S, 上海市]",
                Ui.texts(screen.findViewById(R.id.scrollview)).toString());

        RecyclerView results = screen.findViewById(R.id.searchRV);
        Ui.click(screen, R.id.et_city_name);
        Ui.type(screen, R.id.et_city_name, "杭州");
        // A result count of zero only means something after the loading layer has hidden. Before
        // that, zero would pass even if the search had not yet returned.
        Ui.until(() -> !screen.findViewById(R.id.loadingRL).isShown());
        assertEquals(0, results.getChildCount());

        Ui.click(screen, R.id.iv_del_city_name);
        Ui.type(screen, R.id.et_city_name, "上海");
        Ui.until(() -> results.getChildCount() == 1);
        assertEquals("[上海市]", Ui.texts(results).toString());
        Ui.click(results.getChildAt(0));
        Intent main = Ui.started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with fragmentType 0. The -1 default makes the check fail if
        // the extra is missing.
        assertEquals(0, main.getIntExtra("fragmentType", -1));
        assertTrue(screen.isFinishing());
        assertTrue(SpUtils.getInstance("ELLANO").getString("selectedCity").contains("\"city_id\":310100"));
    }

    @Test
    public void aCityOfTheLetterListOpensTheMainScreenOnce() {
        Ui.server();
        CitiesListActivity screen = Ui.open(CitiesListActivity.class);
        Ui.untilShows(screen, "S");
        ListView letters = screen.findViewById(R.id.listview_cities);
        View beijing = null;
        for (int i = 0; i < letters.getChildCount(); i++) {
            if (Ui.texts(letters.getChildAt(i)).contains("北京市")) beijing = letters.getChildAt(i);
        }
        Ui.click(beijing);
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());
        // Ui.started() is read again after the tap. Null here means the tap queued no second start
        // of the main screen.
        assertNull(Ui.started());
        assertTrue(SpUtils.getInstance("ELLANO").getString("selectedCity").contains("\"city_id\":110100"));
    }
}
