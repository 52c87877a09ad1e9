package com.ellano.app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.home.HomeFragment;
import com.ellano.app.main.MainActivity;
import com.ellano.app.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    /**
     * The main screen as the launcher leads to it: the person allows the location permissions,
     * and the location stand-in reports the given city (one of the service cities).
     */
    public static MainActivity openMain(String locatedCity) {
        Ui.server();
        System.setProperty("ellano.location.city", locatedCity);
        MainActivity main = Ui.open(MainActivity.class);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            Ui.idle();
        }
        while (Ui.started() != null) {
            // the permission request
        }
        // the located city is looked up among the service cities
        Ui.until(() -> CityLocationListener.citySuspension != null && locatedCity.equals(CityLocationListener.citySuspension.getCity()));
        return main;
    }

    /** Home's city label opens the chooser: located city, hot cities, search; the chosen city is home's. */
    @Test
    public void chooseCityFromHome() {
        MainActivity main = openMain("北京市");
        TextView homeCity = Ui.fragment(main, HomeFragment.class).getView().findViewById(R.id.main_local);
        Ui.click(homeCity);
        Activity chooser = Ui.next();
        Ui.untilShows(chooser, "上海市");
        TextView located = ((RecyclerView) chooser.findViewById(R.id.cityRV)).findViewById(R.id.gpsCityTV);
        assertEquals("北京市", located.getText().toString());
        RecyclerView results = chooser.findViewById(R.id.searchResultRV);

        Ui.type(chooser, R.id.searchCityET, "hz");
        assertEquals(0, results.getAdapter().getItemCount());

        // pinyin prefix, any case; or a part of the name
        Ui.type(chooser, R.id.searchCityET, "SH");
        assertEquals(1, results.getAdapter().getItemCount());
        Ui.type(chooser, R.id.searchCityET, "州");
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(Ui.texts(results).contains("广州市"));
        Ui.click(results.getChildAt(0));
        assertTrue(chooser.isFinishing());
        assertEquals("广州市", homeCity.getText().toString());
        assertTrue(SpUtils.getInstance("ELLANO").getString("selectedCity").contains("\"city_id\":440100"));

        // the located city, from the chooser's head
        Ui.click(homeCity);
        Activity again = Ui.next();
        Ui.untilShows(again, "上海市");
        Ui.click(((RecyclerView) again.findViewById(R.id.cityRV)).findViewById(R.id.gpsCityTV));
        assertEquals("北京市", homeCity.getText().toString());
    }
}
