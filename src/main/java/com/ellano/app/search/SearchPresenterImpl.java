/*
 * Relays search-history and hot-product requests from the repository to the search view and
 * translates response codes into view calls. Each callback checks the view for null, so responses
 * that arrive after release are dropped. History paging is tracked in historyPage. saveHistory
 * reorders the caller's list on an io thread and delivers it back on the main thread. That
 * subscription is the only one held in disposables.
 */
package com.ellano.app.search;

import com.ellano.app.entity.HistorySearch;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.SearchRepository;

import java.util.List;

public class SearchPresenterImpl implements SearchContract.SearchPresenter {
    private SearchContract.SearchView view;
    private SearchRepository repository;
    /**
     * Holds the saveHistory subscriptions, so that release can cancel any that are still pending.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Goes up only when a non-empty page arrives. loadHistory takes its page from the caller, who
     * reads the next page with getHistoryPage.
     */
    private int historyPage = 0; // 下一次要加载的历史记录的页
    private int pageSize = 200;

    public SearchPresenterImpl(SearchContract.SearchView searchView) {
        view = searchView;
        repository = new SearchRepository();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void release() {
        view = null;
        // The view is cleared first, so any callback that still arrives sees null and does
        // nothing.
        repository.release();
        disposables.clear();
    }

    public void loadHistory(int page) {
        repository.getHistory(page, pageSize, new io.reactivex.functions.Consumer<ApiResponse<List<HistorySearch>>>() {
            @Override
            public void accept(ApiResponse<List<HistorySearch>> response) {
                // Code 1 is handled as success and code 4 as no more data. Any other code is
                // ignored, and the view is not told.
                if (response.getCode() == 1) {
                    List<HistorySearch> history = response.getData();
                    if (history != null && history.size() > 0) {
                        // Starting at 0, a non-empty response makes the next page 1. An empty or
                        // null list leaves the counter unchanged but is still passed to
                        // showHistory.
                        ++historyPage;
                    }
                    if (view != null) {
                        view.showHistory(history);
                    }
                } else if (response.getCode() == 4) {
                    if (view != null) {
                        view.showHistoryEmpty();// 没有数据了
                    }
                }
            }
        });
    }

    /**
     * Despite the name, this only records the keyword through addHistory and shows the stored
     * entry that comes back. No product search happens here.
     */
    public void searchKeyword(String keyword) {
        repository.addHistory(keyword, new io.reactivex.functions.Consumer<ApiResponse<HistorySearch>>() {
            @Override
            public void accept(ApiResponse<HistorySearch> response) {
                if (response.getCode() == 1) {
                    if (view != null) {
                        view.showHistoryItem(response.getData());
                    }
                }
            }
        });
    }

    /**
     * Works on the caller's list in place, so that list is being changed on an io thread while the
     * work runs, and the same instance is emitted. For example, with [a, b, c], saving b gives [b,
     * a, c] and saving d gives [d, a, b, c].
     */
    public void saveHistory(final List<HistorySearch> histories, final HistorySearch history) {
        disposables.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<List<HistorySearch>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<HistorySearch>> e) {
                // Kept local to each run so concurrent calls do not share the flag.
                boolean keyExists = false;
                // 如果要添加的搜索记录已经存在，就把该条记录提到第一条
                for (int i = 0; i < histories.size(); i++) {
                    if (histories.get(i).getKey().equals(history.getKey())) {
                        // The new history object replaces the matched entry at the front. Breaking
                        // right away keeps the index valid and moves only the first entry whose
                        // key matches.
                        histories.remove(i);
                        histories.add(0, history);
                        keyExists = true;
                        break;
                    }
                }
                // 添加新纪录
                if (!keyExists) {
                    histories.add(0, history);
                }
                e.onNext(histories);
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<List<HistorySearch>>() {
            @Override
            public void accept(List<HistorySearch> historySearches) {
                if (view != null) {
                    view.showUpdatedHistory(historySearches);
                }
            }
        }));
    }

    public void clearHistory() {
        // The response is ignored, so the view is not refreshed after clearing.
        repository.clearHistory(new io.reactivex.functions.Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
            }
        });
    }

    public void loadHotProducts() {
        SearchParams params = new SearchParams();
        params.setPage(1);
        // The request is always page 1 with one item. Codes 1, 2 and 4 map to products, a server
        // message and the empty state, and any other code is ignored.
        params.setPage_size(1);// 只获取1条数据
        repository.getHotSearchProducts(params, new io.reactivex.functions.Consumer<ApiResponse<List<SearchProductResponse.Result.HotProduct>>>() {
            @Override
            public void accept(ApiResponse<List<SearchProductResponse.Result.HotProduct>> response) {
                if (response.getCode() == 1) {
                    if (view != null) {
                        view.showHotProducts(response.getData());
                    }
                } else if (response.getCode() == 2) {
                    if (view != null) {
                        view.showMessage(response.getMessage());
                    }
                } else if (response.getCode() == 4) {
                    // empty result
                    if (view != null) {
                        view.showHotEmpty();
                    }
                }
            }
        });
    }

    public int getHistoryPage() {
        return historyPage;
    }

}
