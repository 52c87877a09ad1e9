/*
 * Loads data for the store pages on an io thread and delivers each result to a callback on the
 * Android main thread. Each public method wraps one blocking call to storeApi in an Observable and
 * adds the subscription to the inherited presenter. Most methods pass storeApi's response through
 * unchanged. getStoreServiceProducts regroups services under their categories through
 * groupServicesByCategory, and isAttentionStore reduces the followed-store list to a yes or no for
 * one store id. release cancels OkGo requests tagged with storeApi after the base release.
 */
package com.ellano.app.network;

import android.util.SparseArray;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.bean.StoreAppraiseResponse;
import com.ellano.app.bean.StoreDetailResponse;
import com.ellano.app.bean.StoreIntroduceResponse;
import com.ellano.app.bean.StoreServiceProductResponse;
import com.ellano.app.entity.AttentionStore;
import com.ellano.app.entity.StoreServiceProduct;
import com.ellano.app.entity.StoreServiceStreet;
import com.ellano.app.api.StoreRemoteSource;
import com.ellano.app.store.AppraiseParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class StoreRepository extends PresenterHolder {

    /**
     * Every remote call here goes through this instance, and it is also the OkGo tag cancelled in
     * release.
     */
    private StoreRemoteSource storeApi = new StoreRemoteSource();

    /**
     * 分类和服务项目分组
     */
    private SparseArray<List<StoreServiceProductResponse.StoreService>> groupServicesByCategory(
            List<StoreServiceProductResponse.Classification> categories, List<StoreServiceProductResponse.StoreService> services) {

        // An empty map is returned when either list is null, before categories is changed in any
        // way.
        SparseArray<List<StoreServiceProductResponse.StoreService>> result = new SparseArray<>();

        if (categories == null || services == null) {
            return result;
        }
        // Inserts a "全部" category with id 0 at index 0 of the list the caller passed in, so the
        // caller sees the extra entry afterwards. Calling this twice on the same list adds it
        // twice.
        StoreServiceProductResponse.Classification all = new StoreServiceProductResponse.Classification();
        all.setName("全部");
        all.setId(0);
        categories.add(0, all);

        // Each category gets its own new list, keyed by its id. For example, categories 3 and 5
        // with services whose cate_id values are 3, 5 and 3 give key 0 with all three services,
        // key 3 with two and key 5 with one.
        for (StoreServiceProductResponse.Classification classification : categories) {
            List<StoreServiceProductResponse.StoreService> temp = new ArrayList<>();
            int cid = classification.getId();
            // The check is on the id, so any category with id 0, not only the inserted one,
            // receives the full service list.
            if (cid == 0) {//List<StoreServiceProductResponse.Classification>第一个位置填充服务全集，表示展示全部服务
                temp.addAll(services);
            } else {//筛选出相应分组的服务
                for (int i = 0; i < services.size(); i++) {
                    StoreServiceProductResponse.StoreService service = services.get(i);
                    if (cid == service.getCate_id()) {
                        temp.add(service);
                    }
                }
            }
            // SparseArray.put replaces an existing key, so when categories share an id, only the
            // last one's list is kept.
            result.put(cid, temp);
        }
        return result;
    }

    /**
     * The base release runs first, and then OkGo requests tagged with storeApi are cancelled.
     */
    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(storeApi);
    }

    /**
     * 获取门店详情
     *
     * @param storeId    门店ID
     * @param onResponse 回调
     */
    public void getStoreDetail(final int storeId, Consumer<ApiResponse<StoreDetailResponse.StoreDetail>> onResponse) {
        Observable<ApiResponse<StoreDetailResponse.StoreDetail>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<StoreDetailResponse.StoreDetail>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<StoreDetailResponse.StoreDetail>> emitter) throws Exception {
                // The store detail response reaches the callback unchanged.
                emitter.onNext(storeApi.getStoreDetail(storeId));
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
     * 获取门店评价
     *
     * @param params     参数
     * @param onResponse 回调
     */
    public void getStoreAppraises(final AppraiseParams params, Consumer<ApiResponse<List<StoreAppraiseResponse.StoreAppraise>>> onResponse) {
        Observable<ApiResponse<List<StoreAppraiseResponse.StoreAppraise>>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<List<StoreAppraiseResponse.StoreAppraise>>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<List<StoreAppraiseResponse.StoreAppraise>>> e) throws Exception {
                // Paging and filter values travel inside params, and the response passes through
                // as is.
                e.onNext(storeApi.getStoreAppraises(params));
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
     * 获取门店服务项目
     *
     * @param storeId    门店ID
     * @param onResponse 回调
     */
    public void getStoreServiceProducts(final int storeId, Consumer<ApiResponse<StoreServiceProduct>> onResponse) {
        Observable<ApiResponse<StoreServiceProduct>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<StoreServiceProduct>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<StoreServiceProduct>> emitter) throws Exception {
                        ApiResponse<StoreServiceProductResponse> response = storeApi.getStoreServiceProducts(storeId);
                        ApiResponse<StoreServiceProduct> result = new ApiResponse<>();
                        // The code is copied before the check, so non-1 codes reach the callback
                        // with their code but no data.
                        result.setCode(response.getCode());
                        if (response.getCode() == 1) {
                            // For code 1 the data object is always set, even when the response
                            // body is null; in that case both of its lists stay unset.
                            StoreServiceProduct data = new StoreServiceProduct();
                            StoreServiceProductResponse temp = response.getData();
                            if (temp != null) {
                                // This same classification list is then passed to
                                // groupServicesByCategory, which inserts the "全部" entry into the
                                // list it receives.
                                data.setClassificationList(temp.getService_classification());
                                data.setStoreProductList(groupServicesByCategory(temp.getService_classification(), temp.getStore_service()));
                            }
                            result.setData(data);
                        }
                        emitter.onNext(result);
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
     * 判断认证ID是否已关注该用户
     *
     * @param storeId    商铺的ID
     * @param onResponse 回调
     */
    public void isAttentionStore(final int storeId, Consumer<ApiResponse<Boolean>> onResponse) {
        Observable<ApiResponse<Boolean>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<Boolean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<Boolean>> emitter) throws Exception {
                        ApiResponse<Boolean> apiResponse = new ApiResponse<>();
                        // Defaults to false, so a non-1 code, a null list or no match all report
                        // that the store is not followed.
                        apiResponse.setData(false);
                        ApiResponse<List<AttentionStore>> response = storeApi.getAttentionStores();
                        apiResponse.setCode(response.getCode());
                        if (response.getCode() == 1) {
                            List<AttentionStore> attention = response.getData();
                            if (attention != null) {
                                // Scans the whole list without stopping early, skips null entries,
                                // and sets true for any entry whose id equals storeId.
                                for (AttentionStore store : attention) {
                                    if (store != null && store.getId() == storeId) {
                                        apiResponse.setData(true);
                                    }
                                }
                            }
                        } else {
                            // Only failures carry the server's message, while the code is copied
                            // for every outcome.
                            apiResponse.setMessage(response.getMessage());
                        }
                        emitter.onNext(apiResponse);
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
     * 获取门店服务街图
     *
     * @param storeId    门店ID
     * @param onResponse 回调
     */
    public void getStoreServiceStreet(final int storeId, Consumer<ApiResponse<StoreServiceStreet>> onResponse) {
        Observable<ApiResponse<StoreServiceStreet>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<StoreServiceStreet>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<StoreServiceStreet>> emitter) throws Exception {
                // The service street response for the store reaches the callback unchanged.
                emitter.onNext(storeApi.getStoreServiceStreet(storeId));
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
     * 获取门店名称
     *
     * @param storeId    门店ID
     * @param onResponse 回调
     */
    public void getStoreName(final int storeId, Consumer<ApiResponse<String>> onResponse) {
        Observable<ApiResponse<String>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> emitter) throws Exception {
                emitter.onNext(storeApi.unfollowStylist(storeId));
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
     * 获取门店描述
     *
     * @param storeId    门店ID
     * @param onResponse 回调
     */
    public void getStoreDescription(final int storeId, Consumer<ApiResponse<String>> onResponse) {
        Observable<ApiResponse<String>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> emitter) throws Exception {
                emitter.onNext(storeApi.followStylist(storeId));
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
     * 获取门店介绍
     *
     * @param storeId    门店ID
     * @param onResponse 回调
     */
    public void getStoreIntroduce(final int storeId, Consumer<ApiResponse<StoreIntroduceResponse>> onResponse) {
        Observable<ApiResponse<StoreIntroduceResponse>> observable = Observable.create(new ObservableOnSubscribe<ApiResponse<StoreIntroduceResponse>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<StoreIntroduceResponse>> emitter) throws Exception {
                // The introduction response for the store is passed on without any mapping.
                emitter.onNext(storeApi.getStoreIntroduce(storeId));
                emitter.onComplete();
            }
        });
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }

}
