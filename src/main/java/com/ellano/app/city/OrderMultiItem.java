/*
 * Fetches cities through the repository, sorts a copy, and sends the view the host cities first
 * and then all cities. The view is the only shared state. release() sets it to null, and both the
 * load callback and searchCities check it first, so a reply arriving after release is dropped.
 * searchCities filters whatever list the caller passes and never calls the repository.
 */
package com.ellano.app.city;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.CityPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Presenter of the city picker: loads the service cities, sorts them by index letter (# last) and
 * pinyin, and hands the host cities and the whole list to the view; searches the loaded cities by
 * name or pinyin. After release() nothing reaches the view.
 */
public class OrderMultiItem implements CityContract.CityPresenter {

    /**
     * Assigned only in the constructor and in release(), and read on each callback.
     */
    private CityContract.CityView view;
    private CityPresenter repository;

    public OrderMultiItem(CityContract.CityView view) {
        this.view = view;
        // Each presenter creates its own repository, and release() releases it as well.
        repository = new CityPresenter();
    }

    @Override
    public void release() {
        view = null;
        repository.release();
    }

    /**
     * A null tag counts as "#", so untagged cities sort into the "#" group at the end.
     */
    private static String letterOf(CitySuspension city) {
        return city.getBaseIndexTag() == null ? "#" : city.getBaseIndexTag();
    }

    public void loadCities() {
        repository.loadCities(new Consumer<ApiResponse<List<CitySuspension>>>() {
            @Override
            public void accept(ApiResponse<List<CitySuspension>> response) {
                // Drops the reply unless a view is attached, code is 1 and data is present. An
                // empty list still passes and shows two empty lists.
                if (view == null || response.getCode() != 1 || response.getData() == null) {
                    return;
                }
                // Sorts a copy, so the list inside the response keeps its order.
                List<CitySuspension> cities = new ArrayList<>(response.getData());
                Collections.sort(cities, new Comparator<CitySuspension>() {
                    @Override
                    public int compare(CitySuspension a, CitySuspension b) {
                        String letterA = letterOf(a);
                        String letterB = letterOf(b);
                        // For different letters, "#" goes after every other letter, and the rest
                        // compare by case-sensitive String.compareTo, so "a" sorts after "Z".
                        // Example: tags B, null and A sort as A, B, #.
                        if (!letterA.equals(letterB)) {
                            if ("#".equals(letterA)) {
                                return 1;
                            }
                            if ("#".equals(letterB)) {
                                return -1;
                            }
                            return letterA.compareTo(letterB);
                        }
                        String pinyinA = a.getBaseIndexPinyin() == null ? "" : a.getBaseIndexPinyin();
                        String pinyinB = b.getBaseIndexPinyin() == null ? "" : b.getBaseIndexPinyin();
                        // For the same letter, pinyin is compared ignoring case. A null pinyin
                        // counts as "" and so comes first.
                        return pinyinA.compareToIgnoreCase(pinyinB);
                    }
                });
                List<CitySuspension> hostCities = new ArrayList<>();
                // Filtering happens after sorting, so the host cities keep the sorted order.
                for (CitySuspension city : cities) {
                    if (city.isHostCity()) {
                        hostCities.add(city);
                    }
                }
                view.showHostCities(hostCities);
                view.showCities(cities);
            }
        });
    }

    /**
     * Cities whose name contains the keyword or whose pinyin starts with it, ignoring case.
     */
    public void searchCities(List<CitySuspension> cities, String keyword) {
        List<CitySuspension> results = new ArrayList<>();
        // keyword must not be null, or toLowerCase throws a NullPointerException.
        String lowerKeyword = keyword.toLowerCase();
        if (cities != null) {
            for (CitySuspension city : cities) {
                String name = city.getCity();
                String pinyin = city.getBaseIndexPinyin();
                // The name test uses the keyword as typed and is case-sensitive; only the pinyin
                // test ignores case. Example: "guang" matches pinyin GUANGZHOUSHI. An empty
                // keyword matches every city that has a name or pinyin.
                if ((name != null && name.contains(keyword))
                        || (pinyin != null && pinyin.toLowerCase().startsWith(lowerKeyword))) {
                    results.add(city);
                }
            }
        }
        // A null list still yields an empty result, but it is shown only while a view is attached.
        if (view != null) {
            view.showSearchResults(results);
        }
    }
}
