/*
 * Fetches the main navigation data over OkGo and, when its status is "ok", turns its eight icon
 * URLs into bitmaps. Each icon is read from FileUtils.PIC_CACHE_DIR or downloaded there first, and
 * the full set goes to the view on the main thread. It also looks up a city by name and passes it
 * to the view when the response code is 1. Network requests are tagged with this presenter and the
 * Rx subscription is held in disposables, so release cancels both and drops the view.
 */
package com.ellano.app.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.network.CityPresenter;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.entity.MainNavigationResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.FileUtils;
import com.ellano.app.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.PresenterContract {
    private UserRepository model;
    private MainContract.MainView view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private CityPresenter cityRepository;

    public MainPresenter(Context context, MainContract.MainView view) {
        this.view = view;
        this.context = context;
        model = new UserRepository();
        cityRepository = new CityPresenter();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    // Even positions hold the normal tab icons, odd positions the selected ones.
    private void loadTabIcons(MainNavigationResponse.DataBean data) {
        // Index i of this list becomes key i in the bitmap array, so the getter order fixes which
        // slot MainActivity reads for each tab.
        final List<String> list = new ArrayList<>();
        list.add(data.getSy_0());
        list.add(data.getSy_1());
        list.add(data.getFx_0());
        list.add(data.getFx_1());
        list.add(data.getDd_0());
        list.add(data.getDd_1());
        list.add(data.getWd_0());
        list.add(data.getWd_1());
        // Always 8; the set is emitted only when all 8 keys are filled.
        final int count = list.size();
        // subscribe runs on an io thread. Cache hits are handled inline, while misses finish in
        // OkGo callbacks, so access to the array is synchronized.
        disposables.add(Observable.create(new io.reactivex.ObservableOnSubscribe<SparseArray<Bitmap>>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<SparseArray<Bitmap>> emitter) {
                final SparseArray<Bitmap> sparseArray = new SparseArray<>();
                for (int i = 0; i < list.size(); i++) {
                    try {
                        String url = list.get(i);
                        String filename = FileUtils.getFileName(url);
                        final File cacheFile = new File(FileUtils.PIC_CACHE_DIR, filename);
                        // On a cache miss the icon is downloaded to the same directory and file
                        // name, so the next run finds it in the cache.
                        if (cacheFile == null || !cacheFile.exists()) {
                            // A final copy of i is needed because the callback runs after the loop
                            // has moved on.
                            final int index = i;
                            OkGo.<File>get(url).tag(MainPresenter.this).execute(new FileCallback(FileUtils.PIC_CACHE_DIR, filename) {
                                @Override
                                public void onSuccess(Response<java.io.File> response) {
                                    File file = response.body();
                                    synchronized (sparseArray) {
                                        // A key is added only when the file exists. A failed
                                        // download never reaches onSuccess, so the size never
                                        // reaches count and nothing is emitted, leaving the
                                        // bundled drawables in place.
                                        if (file != null && file.exists()) {
                                            LogUtils.d("icon", "position=" + index + ",Path=" + file.getAbsolutePath());
                                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            sparseArray.put(index, bitmap);
                                        }
                                        // Example: 6 icons are cached and 2 are downloaded; the
                                        // second download callback brings the size to 8 and emits.
                                        // When all 8 are cached, the loop itself emits at i = 7.
                                        if (sparseArray.size() == count) {
                                            emitter.onNext(sparseArray);
                                            emitter.onComplete();
                                        }
                                    }
                                }
                            });
                        } else {
                            LogUtils.d("icon", "position=" + i + ",cachefile=" + cacheFile.getAbsolutePath());
                            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                            synchronized (sparseArray) {
                                sparseArray.put(i, bitmap);
                                if (sparseArray.size() == count) {
                                    emitter.onNext(sparseArray);
                                    emitter.onComplete();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onComplete();
                    }
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<SparseArray<Bitmap>>() {
            @Override
            public void accept(SparseArray<Bitmap> bitmap) {
                // The view is checked for null because release clears it.
                if (view != null) {
                    view.setTabIcons(bitmap);
                }
            }
        }));
    }

    /**
     * The view and context are cleared first, so callbacks that still run see a null view.
     * disposables.clear disposes the icon subscription.
     */
    @Override
    public void release() {
        view = null;
        context = null;
        model.release();
        cityRepository.release();
        disposables.clear();
        // Cancels the navigation request and the icon downloads, which are tagged with this
        // presenter.
        OkGo.getInstance().cancelTag(this);
    }

    public void loadCityInfo(String cityName) {
        cityRepository.findCity(cityName, new Consumer<ApiResponse<CitySuspension>>() {
            @Override
            public void accept(ApiResponse<CitySuspension> cityApiResponse) {
                // Only code 1 passes the city on; any other code is ignored.
                if (cityApiResponse.getCode() == 1) {
                    if (MainPresenter.this.view != null) {
                        MainPresenter.this.view.setCurrentCity(cityApiResponse.getData());
                    }
                }
            }
        });
    }

    /**
     * Posts to the navigation URL tagged with this presenter so release can cancel it. Malformed
     * JSON or a missing status throws inside the try and is only printed, and only a status equal
     * to "ok", ignoring case, with non-null data goes on to load icons.
     */
    public void fetchNavigation() {
        OkGo.<String>post(ApiUrls.MAIN_NAVIGATION_URL).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.d("http", ApiUrls.MAIN_NAVIGATION_URL + "--json=" + json);
                        try {
                            Gson gson = new Gson();
                            MainNavigationResponse navigationResponse = gson.fromJson(json, MainNavigationResponse.class);
                            if (navigationResponse.getStatus().equalsIgnoreCase("ok")) {
                                MainNavigationResponse.DataBean data = navigationResponse.getData();
                                if (data != null) {
                                    loadTabIcons(data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
