/*
 * Runs the search screen's data requests off the main thread and delivers each result to a
 * callback supplied by the caller. Each public method wraps one blocking call in an Observable:
 * network calls go to productApi, and search history and cached page content go to localCache.
 * Each Observable is subscribed on the io scheduler and observed on the Android main thread, so
 * the callback runs on the main thread. Every subscription is added to the inherited presenter,
 * and release cancels OkGo requests tagged with productApi after the base release. Service
 * promises and shop-know content come from localCache when saved less than a day ago, and are
 * otherwise refetched and saved again.
 */
package com.ellano.app.network;

import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.bean.Product;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.category.CategoryProductParams;
import com.ellano.app.entity.CategorySearchResponse;
import com.ellano.app.entity.HistorySearch;
import com.ellano.app.entity.ProductChildCategory;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;
import com.ellano.app.api.ProductApi;
import com.ellano.app.network.cache.LocalDataStore;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SearchRepository extends PresenterHolder {

    /**
     * Every network call in this class goes through this instance, and the same object is the tag
     * passed to OkGo.cancelTag in release, so its tagged requests are the ones cancelled there.
     */
    private ProductApi productApi = new ProductApi();

    /**
     * Holds the search history and JSON copies of the service-promise and shop-know responses,
     * along with the update times that decide whether those copies are fresh enough to reuse.
     */
    private LocalDataStore localCache = new LocalDataStore();

    /**
     * The base release runs first, and then only OkGo requests whose tag is this productApi
     * instance are cancelled.
     */
    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(productApi);
    }

    /**
     * 获取搜索历史
     *
     * @param authId     验证id
     * @param siteId     站点id
     * @param onResponse 回调
     */
    public void getHistory(final int authId, final int siteId, Consumer<ApiResponse<List<HistorySearch>>> onResponse) {

        Observable<ApiResponse<List<HistorySearch>>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<List<HistorySearch>>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<List<HistorySearch>>> e) throws Exception {

                // The response starts empty, and code 1 with the stored list is set only if the
                // read succeeds.
                ApiResponse<List<HistorySearch>> apiResponse = new ApiResponse<>();
                try {
                    apiResponse.setData(localCache.getSearchHistory(authId, siteId));
                    apiResponse.setCode(1);
                } catch (Exception exp) {
                    exp.printStackTrace();
                    apiResponse.setCode(4);
                }
                e.onNext(apiResponse);
                e.onComplete();
            }
        });

        // The read runs on an io thread and the callback on the main thread, and the disposable
        // joins the presenter like every other subscription made here.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * 获取主营产品
     *
     * @param siteId     站点ID
     * @param onResponse 回调
     */
    public void getChildCategories(final int siteId, Consumer<ApiResponse<List<ProductChildCategory>>> onResponse) {
        Observable<ApiResponse<List<ProductChildCategory>>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<List<ProductChildCategory>>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<List<ProductChildCategory>>> e) throws Exception {
                        // This blocking network call runs on the io thread because of subscribeOn
                        // below.
                        ApiResponse<List<ProductChildCategory>> apiResponse = productApi.childCategories(siteId);

                        //去掉服务分类的主营产品
                        if (apiResponse.getCode() == 1) {
                            List<ProductChildCategory> category = apiResponse.getData();
                            if (category != null) {
                                // Removes only the first entry whose parent_id is 0, then stops;
                                // parents [3, 0, 0] leave [3, 0]. Because the loop breaks right
                                // after remove, the element that shifts into slot i is never
                                // skipped.
                                for (int i = 0; i < category.size(); i++) {
                                    ProductChildCategory cate = category.get(i);
                                    // parent_id is compared through doubleValue, so a value stored
                                    // as 0 or 0.0 matches alike.
                                    if (cate != null && cate.getParent_id().doubleValue() == 0) {
                                        category.remove(i);
                                        break;
                                    }
                                }
                                // The list was edited in place, so this sets back the same object.
                                apiResponse.setData(category);
                            }
                        }

                        e.onNext(apiResponse);
                        e.onComplete();
                    }
                });

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * Fetches one product's details by id, kind and index, and passes productApi's response to the
     * callback unchanged.
     */
    public void getProduct(final int id, final String kind, final int index, Consumer<ApiResponse<Product>> onResponse) {
        Observable<ApiResponse<Product>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<Product>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<Product>> emitter) throws Exception {
                emitter.onNext(productApi.productDetail(id, kind, index));
                emitter.onComplete();
            }
        });

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * 删除搜索历史
     *
     * @param onResponse 回调
     */
    public void clearHistory(Consumer<ApiResponse<String>> onResponse) {
        Observable<ApiResponse<String>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<String>> e) throws Exception {
                // History is cleared before the response is built, and code 1 is reported with no
                // data once the clear call returns.
                localCache.clearSearchHistory();
                ApiResponse<String> apiResponse = new ApiResponse<>();
                apiResponse.setCode(1);
                e.onNext(apiResponse);
                e.onComplete();
            }
        });

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);

        this.presenter.add(disposable);
    }

    /**
     * 主营产品搜索
     *
     * @param params     搜索参数
     * @param onResponse 回调
     */
    public void getCategoryProducts(final CategoryProductParams params, Consumer<ApiResponse<List<CategorySearchResponse.Product>>> onResponse) {
        // The categorySearch response reaches the callback as is, with no filtering or code
        // mapping.
        Observable<ApiResponse<List<CategorySearchResponse.Product>>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<List<CategorySearchResponse.Product>>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<List<CategorySearchResponse.Product>>> e) throws Exception {
                        e.onNext(productApi.categorySearch(params));
                        e.onComplete();
                    }
                });
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);

        this.presenter.add(disposable);
    }

    /**
     * 获取热搜产品
     *
     * @param params     参数
     * @param onResponse 回调
     */
    public void getHotSearchProducts(final SearchParams params, Consumer<ApiResponse<List<SearchProductResponse.Result.HotProduct>>> onResponse) {
        Observable<ApiResponse<List<SearchProductResponse.Result.HotProduct>>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<List<SearchProductResponse.Result.HotProduct>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<List<SearchProductResponse.Result.HotProduct>>> emitter) throws Exception {
                        // Issues the same request as searchProducts below but keeps only the
                        // hot_search part of the result.
                        ApiResponse<SearchProductResponse.Result> data = productApi.searchProducts(params);
                        ApiResponse<List<SearchProductResponse.Result.HotProduct>> result = new ApiResponse<>();
                        // Data is read only for code 1, while the code and message are copied for
                        // every outcome, so a failed search reaches the callback with null data
                        // and the server's message.
                        if (data.getCode() == 1) {
                            result.setData(data.getData().getHot_search());
                        }
                        result.setCode(data.getCode());
                        result.setMessage(data.getMessage());
                        emitter.onNext(result);
                    }
                });
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * 保存搜索关键字
     *
     * @param keyword    关键字
     * @param onResponse 回调
     */
    public void addHistory(final String keyword, Consumer<ApiResponse<HistorySearch>> onResponse) {
        Observable<ApiResponse<HistorySearch>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<HistorySearch>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<HistorySearch>> emitter) throws Exception {
                        // Whatever saveSearchHistory returns becomes the data, and the code is
                        // always 1. An exception thrown by the save is not caught here, unlike the
                        // read in getHistory.
                        ApiResponse<HistorySearch> response = new ApiResponse<>();
                        HistorySearch historySearch = localCache.saveSearchHistory(keyword);
                        response.setCode(1);
                        response.setData(historySearch);
                        emitter.onNext(response);
                    }
                });
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);

        this.presenter.add(disposable);
    }

    /**
     * 获取服务承诺
     *
     * @param storeId    门店id
     * @param siteId     站点id
     * @param onResponse 回调
     */
    public void getServicePromises(final int storeId, final int siteId, Consumer<ApiResponse<ServicePromiseResponse>> onResponse) {
        Observable<ApiResponse<ServicePromiseResponse>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<ServicePromiseResponse>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<ServicePromiseResponse>> e) throws Exception {
                        ApiResponse<ServicePromiseResponse> response = null;
                        // The cached copy is used while its saved time is less than
                        // DateUtils.DAY_IN_MILLIS (86,400,000 ms) old. For example, a copy saved
                        // 10 hours ago gives a difference of 36,000,000, which is under the limit,
                        // so the cache is read.
                        long lastUpdateTime = localCache.getServicePromiseUpdateDate(storeId);
                        long currentTime = System.currentTimeMillis();
                        //上次更新时间在一天以内
                        if (currentTime - lastUpdateTime < DateUtils.DAY_IN_MILLIS) {
                            response = localCache.getServicePromise(storeId);
                            // An empty cache, meaning either no response data or no inner data,
                            // still falls back to the network even inside the one-day window.
                            if (response.getData() == null || response.getData().getData() == null) {
                                response = productApi.servicePromise(storeId, siteId);
                                // Only a code 1 response is serialized with Gson and saved, so a
                                // failed call never overwrites the stored copy.
                                if (response.getCode() == 1) {
                                    String json = new Gson().toJson(response.getData());
                                    localCache.saveServicePromise(storeId, json);
                                }
                            }
                        } else {
                            // When the copy is a day or more old, the data is always refetched and
                            // then saved on code 1, the same as the empty-cache path.
                            response = productApi.servicePromise(storeId, siteId);
                            if (response.getCode() == 1) {
                                String json = new Gson().toJson(response.getData());
                                localCache.saveServicePromise(storeId, json);
                            }
                        }
                        // The callback gets either the cached response or the network one, and a
                        // failed network response is passed on as it came.
                        e.onNext(response);
                        e.onComplete();
                    }
                });

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * 产品推荐
     *
     * @param onResponse 回调
     */
    public void getProductCommend(Consumer<ApiResponse<ProductCommend.ProductCommendResult>> onResponse) {
        Observable<ApiResponse<ProductCommend.ProductCommendResult>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<ProductCommend.ProductCommendResult>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<ProductCommend.ProductCommendResult>> e) throws Exception {
                // The recommendation response from productApi reaches the callback unchanged.
                e.onNext(productApi.productCommend());
                e.onComplete();
            }
        });

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * 搜索产品，服务
     *
     * @param params     参数
     * @param onResponse 回调
     */
    public void searchProducts(final SearchParams params, Consumer<ApiResponse<List<SearchProductResponse.Result.Product>>> onResponse) {
        Observable<ApiResponse<List<SearchProductResponse.Result.Product>>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<List<SearchProductResponse.Result.Product>>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<List<SearchProductResponse.Result.Product>>> e) throws Exception {
                        // Maps the full search result to its product list. Code 1 copies the list,
                        // code 2 copies the message, and code 4 copies only the code.
                        ApiResponse<SearchProductResponse.Result> data = productApi.searchProducts(params);
                        ApiResponse<List<SearchProductResponse.Result.Product>> result = new ApiResponse<>();
                        // Any code other than 1, 2 or 4 leaves the result with none of data's
                        // fields copied into it.
                        if (data.getCode() == 1) {
                            result.setData(data.getData().getResult());
                            result.setCode(1);
                        } else if (data.getCode() == 2) {
                            result.setMessage(data.getMessage());
                            result.setCode(2);
                        } else if (data.getCode() == 4) {
                            result.setCode(4);
                        }

                        e.onNext(result);
                        e.onComplete();
                    }
                });
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

    /**
     * 获取品牌理念/服务介绍
     *
     * @param onResponse 回调
     */
    public void getShopKnow(Consumer<ApiResponse<ShopKnowResponse>> onResponse) {
        Observable<ApiResponse<ShopKnowResponse>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<ShopKnowResponse>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<ApiResponse<ShopKnowResponse>> e) throws Exception {

                ApiResponse<ShopKnowResponse> response = null;
                // Follows the same one-day cache rule as getServicePromises, but keeps a single
                // stored entry instead of one per store.
                long lastUpdateTime = localCache.getShopKnowUpdateDate();
                long currentTime = System.currentTimeMillis();
                //上次更新时间在一天以内
                if (currentTime - lastUpdateTime < DateUtils.DAY_IN_MILLIS) {
                    response = localCache.getShopKnow();
                    // A missing response or missing inner data in the cache forces a network fetch
                    // even when the copy is recent.
                    if (response.getData() == null || response.getData().getData() == null) {
                        response = productApi.shopKnow();
                        if (response.getCode() == 1) {
                            String json = new Gson().toJson(response.getData());
                            localCache.saveShopKnow(json);
                        }
                    }
                } else {
                    // After a day, shop-know data is always refetched, and it is saved again only
                    // when the code is 1.
                    response = productApi.shopKnow();
                    if (response.getCode() == 1) {
                        String json = new Gson().toJson(response.getData());
                        localCache.saveShopKnow(json);
                    }
                }
                e.onNext(response);
                e.onComplete();

            }
        });
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }
}
