/*
 * Receives the matched cities, or null when the keyword was empty.
 */
package com.ellano.app.presenter;

import com.ellano.app.citylist.City;

import java.util.List;

public interface CitySearchView {
    void searchCitySuccess(List<City> cities);
}
