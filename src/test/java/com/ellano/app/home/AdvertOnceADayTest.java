/*
 * Checks that HomePresenter2 hands an advert to clickAdvert at most once a day. The anonymous
 * HomeContract.HomePresenter records every advert it receives in shown. showAndWait() calls
 * showAdvertising and then waits up to 1.5 seconds for the count to reach the expected number. The
 * test moves last_show_advert_time in the ellano preferences back 24 hours, after which a second
 * showing is expected.
 */
package com.ellano.app.home;

import static org.junit.Assert.assertEquals;

import com.ellano.app.Ui;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home page's advert pops up at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class AdvertOnceADayTest {

    /**
     * Filled by the callback's clickAdvert. Its size is the number of showings so far, in the
     * order they happened.
     */
    private final List<HomeResponse.Advertising> shown = new ArrayList<>();

    @Test
    public void theAdvertShowsOnTheFirstLoadOfADayOnly() {
        HomePresenter2 presenter = new HomePresenter2(new HomeContract.HomePresenter() {
            public void loadHome() {
            }

            public void handleHome(HomeResponse data) {
            }

            public void clickAdvert(HomeResponse.Advertising advertising) {
                shown.add(advertising);
            }

            public void clickStylist(Integer count) {
            }

            public void clickLink(String link) {
            }
        });
        HomeResponse.Advertising advert = new HomeResponse.Advertising();
        List<HomeResponse.Advertising> adverts = Collections.singletonList(advert);

        // The first load shows the advert. A second load straight after must leave the count at 1.
        showAndWait(presenter, adverts, 1);
        showAndWait(presenter, adverts, 1);
        // shown yesterday: it shows again today
        SpUtils.getInstance("ellano").putLong2("last_show_advert_time", System.currentTimeMillis() - 24L * 3600 * 1000);
        showAndWait(presenter, adverts, 2);
        // The second showing must be the very same advert object.
        assertEquals(advert, shown.get(1));
    }

    private void showAndWait(HomePresenter2 presenter, List<HomeResponse.Advertising> adverts, int expected) {
        // The advert may be delivered after this call returns, so the looper is idled until the
        // count arrives or 1.5 seconds pass. The final idle lets any extra delivery land before
        // the exact count is asserted.
        presenter.showAdvertising(adverts);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end && shown.size() < expected) Ui.idle();
        Ui.idle();
        assertEquals(expected, shown.size());
    }
}
