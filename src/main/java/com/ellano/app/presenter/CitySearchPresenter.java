/*
 * Filters a city list by keyword on a background thread, then posts the matches to CitySearchView
 * through a Handler bound to the thread that built the presenter. All results live in one shared
 * list, which each search clears and refills.
 */
package com.ellano.app.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.ellano.app.citylist.City;
import com.ellano.app.base.Releasable;

import java.util.ArrayList;
import java.util.List;

public class CitySearchPresenter implements Releasable {

    private CitySearchView view;
    private Handler mainHandler;
    private List<City> cities;// 检索出的城市

    public CitySearchPresenter(CitySearchView view) {
        this.view = view;
        this.cities = new ArrayList<City>();
        // Handler() binds to the current thread's Looper, so the presenter must be built on a
        // thread that has one, normally the main thread.
        mainHandler = new Handler();
    }

    @Override
    public void release() {
        view = null;
    }

    public synchronized void search(final List<City> allCities, final String keyword) {
        cities.clear();
        // An empty or null keyword gets an answer at once, on the caller's thread, with null
        // instead of a list.
        if (TextUtils.isEmpty(keyword)) {
            view.searchCitySuccess(null);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<City> found = new ArrayList<City>();
                    for (int i = 0; i < allCities.size(); i++) {
                        // String.contains is case-sensitive: keyword "an" matches a city_name
                        // containing "an" but not one containing only "AN".
                        if (allCities.get(i).city_name.contains(keyword)) {
                            found.add(allCities.get(i));
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view gets the same cities instance every time, so a later search
                            // changes a list the view may still hold. When two searches overlap,
                            // the thread that posts last wins.
                            cities.clear();
                            cities.addAll(found);
                            if (view != null) {
                                view.searchCitySuccess(cities);
                            }

                        }
                    });

                }
            }).start();
        }
    }

}
