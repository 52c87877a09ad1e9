package com.ellano.app.home;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.entity.HomeResponse;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.MessagePresenter;
import com.ellano.app.network.SearchRepository;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DateUtils2;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.SpUtils;

import java.util.List;
import java.util.Random;

/**
 * Runs home-screen work off the main thread and reports to the view given in the constructor.
 * Every callback checks view for null because release() clears it.
 */
public class HomePresenter2 implements HomeContract.HomeView {
    private CompositeDisposable disposables;
    private SearchRepository searchRepository;
    private MessagePresenter countRepository;
    private HomeContract.HomePresenter view;

    public HomePresenter2(HomeContract.HomePresenter view) {
        this.view = view;
        disposables = new CompositeDisposable();
        searchRepository = new SearchRepository();
        countRepository = new MessagePresenter();
    }

    @Override
    public void release() {
        // Cleared first, so results that arrive after release reach no screen.
        this.view = null;
        disposables.clear();
        searchRepository.release();
        countRepository.release();
    }

    @Override
    public void showAdvertising(final List<HomeResponse.Advertising> data) {
        disposables.add(
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        SpUtils spUtils = SpUtils.getInstance("ellano");
                        // The last display time is kept under "last_show_advert_time" in the
                        // "ellano" store.
                        long time = spUtils.getLongOrMinusOne("last_show_advert_time");
                        long temp = System.currentTimeMillis();
                        boolean show = true;
                        if (time != 0 && DateUtils2.isSameDay(time, temp)) {
                            show = false;
                        } else {
                            // The current time is stored only on the branch where the advert will
                            // be shown.
                            spUtils.putLong2("last_show_advert_time", temp);
                        }
                        emitter.onNext(show);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean show) {
                                if (show) {
                                    if (view != null && data != null)
                                        view.clickAdvert(data.get(0));
                                }
                            }
                        })
        );
    }

    @Override
    public void loadHomeData() {
        disposables.add(Observable.create(new ObservableOnSubscribe<ApiResponse<HomeResponse>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<HomeResponse>> emitter) {
                // The request and the parse both run inside the subscribe body, so both happen on
                // the background scheduler chosen below.
                ApiResponse<HomeResponse> apiResponse = new ApiResponse<>();
                try {
                    String json = OkGo.post(ApiUrls.HOME).execute().body().string();

                    LogUtils.log("http", ApiUrls.HOME + "---json=" + json);
                    HomeResponse homeResponse = new Gson().fromJson(json, HomeResponse.class);

                    // Code 1 marks success. Any exception, whether from the network or from Gson,
                    // becomes code 4 with no data, and the view then gets loadHome instead of
                    // handleHome.
                    apiResponse.setCode(1);
                    apiResponse.setData(homeResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    apiResponse.setCode(4);
                }
                emitter.onNext(apiResponse);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<HomeResponse>>() {
                    @Override
                    public void accept(ApiResponse<HomeResponse> response) {
                        if (response.getCode() == 1) {
                            if (view != null)
                                view.handleHome(response.getData());
                        } else {
                            if (view != null)
                                view.loadHome();
                        }
                    }
                }));


    }

    @Override
    public void loadHotProduct() {
        SearchParams searchParams = new SearchParams();
        // Page 1 with a page size of 1 asks for a single hot product.
        searchParams.setPage(1);
        searchParams.setPage_size(1);

        searchRepository.getHotSearchProducts(searchParams, new Consumer<ApiResponse<List<SearchProductResponse.Result.HotProduct>>>() {
            @Override
            public void accept(ApiResponse<List<SearchProductResponse.Result.HotProduct>> listApiResponse) {
                if (listApiResponse.getCode() == 1) {
                    List<SearchProductResponse.Result.HotProduct> data = listApiResponse.getData();
                    if (data != null && data.size() > 0) {
                        Random random = new Random();
                        // num is 0 or 1. The modulo keeps the index inside the list, so a one-item
                        // list always gives index 0, and two or more items give 0 or 1.
                        int num = random.nextInt(2);

                        SearchProductResponse.Result.HotProduct hotProduct = data.get(num % data.size());
                        if (hotProduct != null && view != null) {
                            view.clickLink(hotProduct.getName());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadUnreadCount() {
        countRepository.countUnread(new Consumer<ApiResponse<Integer>>() {
            @Override
            public void accept(ApiResponse<Integer> apiResponse) {
                // The unread count is passed on only for code 1. Any other code is dropped without
                // notice.
                if (apiResponse.getCode() == 1 && view != null) {
                    view.clickStylist(apiResponse.getData());
                }
            }
        });
    }
}
