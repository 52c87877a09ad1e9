/*
 * Serves the list of service cities and a lookup of one city by name. Both are computed from a
 * blocking CityListApi call on the IO scheduler and delivered to the caller's Consumer on the main
 * thread. findCity fetches the whole list each time and filters it locally. It builds a fresh
 * ApiResponse that copies only the code, never the message. release cancels OkGo requests tagged
 * with the repository.
 */
package com.ellano.app.network;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.api.CityListApi;
import com.ellano.app.network.cache.LocalCacheHolder;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class CityPresenter extends PresenterHolder {

    private final CityListApi repository;
    private final LocalCacheHolder cache;

    public CityPresenter() {
        repository = new CityListApi();
        cache = new LocalCacheHolder();
    }

    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(repository);
    }

    public void loadCities(final io.reactivex.functions.Consumer<ApiResponse<List<CitySuspension>>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<List<CitySuspension>>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<List<CitySuspension>>> e) {
                e.onNext(repository.getServiceCities());
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public void findCity(final String cityName, final io.reactivex.functions.Consumer<ApiResponse<CitySuspension>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<CitySuspension>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<CitySuspension>> e) {
                LogUtils.log("jdoe","cityName="+cityName);
                ApiResponse<List<CitySuspension>> result = repository.getServiceCities();
                // The new response starts with null data. Data stays null when the code is not 1
                // or when no city matches, so callers must check data as well as code.
                ApiResponse<CitySuspension> serviceCity = new ApiResponse<>();
                serviceCity.setCode(result.getCode());
                if (serviceCity.getCode() == 1) {
                    List<CitySuspension> cities = result.getData();
                    for (int i = 0; i < cities.size(); i++) {
                        CitySuspension city = cities.get(i);
                        // Matching is exact and case-sensitive through String.equals. Null entries
                        // and empty names are skipped, and the break makes the first match win:
                        // for cities [A, B, B] and cityName B, the entry at index 1 is returned.
                        if (city != null && !TextUtils.isEmpty(city.getCity()) && city.getCity().equals(cityName)) {
                            serviceCity.setData(city);
                            LogUtils.log("jdoe","gpsCity="+city.toString());
                            break;
                        }
                    }
                }
                e.onNext(serviceCity);
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
