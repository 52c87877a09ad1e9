/*
 * Loads paged product search results and the areas of the user's selected city, and passes them to
 * the result view by response code. page counts the pages that came back with data; callers read
 * it with getPage and reset it with setPage. release clears the view and context and releases both
 * repositories.
 */
package com.ellano.app.search;

import android.content.Context;

import com.ellano.app.R;
import com.ellano.app.citylist.City;
import com.ellano.app.entity.HistorySearch;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.AreaPresenter;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.utils.LoginUtils;

import java.util.List;

public class SearchResultPresenterImpl implements SearchResultContract.SearchResultPresenter {
    private SearchResultContract.SearchResultView view;
    /**
     * Used to look up the selected city and a string resource. It is null after release, so
     * loadStreets must not run after release.
     */
    private Context context;
    /**
     * Exposed through getPageSize so that callers can build SearchParams. searchProducts sends
     * whatever page and size the caller puts in params.
     */
    private int pageSize = 15;
    private SearchRepository repository;
    private AreaPresenter areaRepository;
    private int page = 0; // 下一页要加载的页码

    public SearchResultPresenterImpl(SearchResultContract.SearchResultView v, Context c) {
        view = v;
        context = c;
        repository = new SearchRepository();
        areaRepository = new AreaPresenter();
    }

    @Override
    public void release() {
        view = null;
        context = null;
        repository.release();
        areaRepository.release();
    }

    /**
     * Lets the caller restart paging, for example by setting 0 before a new search.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void searchProducts(SearchParams params) {
        repository.searchProducts(params, new io.reactivex.functions.Consumer<ApiResponse<List<SearchProductResponse.Result.Product>>>() {
            @Override
            public void accept(ApiResponse<List<SearchProductResponse.Result.Product>> response) {
                if (response.getCode() == 1) {
                    List<SearchProductResponse.Result.Product> products = response.getData();
                    if (products != null && products.size() > 0) {
                        // Starting from 0, a non-empty first page makes page 1. An empty or null
                        // list leaves it unchanged but still reaches showProducts.
                        ++page;
                    }
                    if (view != null) {
                        view.showProducts(products);
                    }
                } else if (response.getCode() == 2) {
                    if (view != null) {
                        view.showMessage(response.getMessage());
                    }
                } else if (response.getCode() == 4) {
                    // empty result
                    if (view != null) {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    public void saveKeyword(String keyword) {
        // Stores the keyword in history. The response is checked, but nothing is done with it
        // either way.
        repository.addHistory(keyword, new io.reactivex.functions.Consumer<ApiResponse<HistorySearch>>() {
            @Override
            public void accept(ApiResponse<HistorySearch> historySearchApiResponse) {
                if (historySearchApiResponse.getCode() == 1) {

                }
            }
        });
    }

    public void loadStreets() {
        City city = LoginUtils.getSelectedCity(context);
        // With no selected city, no request is made and the view is not told.
        if (city != null) {
            String unlimitStr = context.getResources().getString(R.string.unlimit);
            // The localized unlimit string is passed along with the city id. Only code 1 reaches
            // the view.
            areaRepository.getAreas(unlimitStr, city.city_id, new io.reactivex.functions.Consumer<ApiResponse<SearchAreaResponse>>() {
                @Override
                public void accept(ApiResponse<SearchAreaResponse> areaResponse) {
                    if (areaResponse.getCode() == 1) {
                        if (view != null) {
                            view.showAreas(areaResponse.getData());
                        }
                    }
                }
            });
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }
}
