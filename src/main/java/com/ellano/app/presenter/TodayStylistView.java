/*
 * Two pairs of callbacks: one for the sorted stylist list, one for name search results.
 */
package com.ellano.app.presenter;

import com.ellano.app.entity.TodayStylist;

import java.util.List;

public interface TodayStylistView {
    void showSearchError();
    void showLoadError();
    void showStylists(List<TodayStylist> data);
    void showSearchResults(List<TodayStylist> results);
}
