/*
 * Declares the city screen's view callbacks for host cities, all cities and search results;
 * CityPresenter only extends Releasable.
 */
package com.ellano.app.city;

import com.ellano.app.base.Releasable;

import java.util.List;

public interface CityContract {

    interface CityPresenter extends Releasable {

    }

    interface CityView {
        void showHostCities(List<CitySuspension> list);

        void showCities(List<CitySuspension> list);

        void showSearchResults(List<CitySuspension> list);
    }

}
