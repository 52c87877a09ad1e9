/*
 * Fetches the areas of a city off the main thread. When the reply code is 1, it inserts a new Area
 * carrying the caller's name at the front of the list and a leading Street with the same name into
 * each fetched area. Replies with any other code pass through untouched. The result reaches the
 * Consumer on the main thread, and release cancels OkGo requests tagged with the repository.
 */
package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.api.SearchAreaApi;

import java.util.List;

public class AreaPresenter extends PresenterHolder {
    private SearchAreaApi repository;

    public AreaPresenter() {
        repository = new SearchAreaApi();
    }

    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(repository);
    }

    public void getAreas(final String name, final Integer cityId, io.reactivex.functions.Consumer<ApiResponse<SearchAreaResponse>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<SearchAreaResponse>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<SearchAreaResponse>> e) {
                ApiResponse<SearchAreaResponse> result = repository.getAreasByCity(cityId);
                if (result.getCode() == 1) {
                    // Prepend an entry with the given name to the areas and to the streets of every original area
                    List<SearchAreaResponse.Area> areas = result.getData().getArea();
                    SearchAreaResponse.Area allAreas = new SearchAreaResponse.Area();
                    allAreas.setName(name);
                    areas.add(0, allAreas);
                    // Starting at 1 skips the entry just inserted at index 0. With three fetched
                    // areas, the list grows to four and indices 1 to 3 each gain one extra street.
                    for (int i = 1; i < areas.size(); i++) {
                        SearchAreaResponse.Area area = areas.get(i);
                        List<SearchAreaResponse.Area.Street> streets = area.getStreet();
                        SearchAreaResponse.Area.Street allStrees = new SearchAreaResponse.Area.Street();
                        allStrees.setName(name);
                        streets.add(0, allStrees);
                    }
                }
                e.onNext(result);
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
