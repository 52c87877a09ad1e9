/*
 * Defines the contract for the search result screen: a releasable presenter, and a view that shows
 * product pages, messages, an empty state and area data.
 */
package com.ellano.app.search;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.entity.SearchProductResponse;

import java.util.List;

public interface SearchResultContract {

    interface SearchResultPresenter extends Releasable {

    }

    interface SearchResultView {
        void showProducts(List<SearchProductResponse.Result.Product> products);

        void showMessage(String msg);

        void showEmpty();

        void showAreas(SearchAreaResponse areaResponse);
    }
}
