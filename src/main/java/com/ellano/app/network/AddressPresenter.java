/*
 * Runs address-book requests off the main thread. Each public method wraps one blocking AddressApi
 * call in an RxJava Observable, runs it on the IO scheduler and hands the single ApiResponse to
 * the caller's Consumer on the Android main thread. Each resulting Disposable is added to the
 * inherited presenter field. release cancels OkGo requests tagged with the repository instance,
 * and repository results are passed through unchanged.
 */
package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.api.AddressApi;

import java.util.List;

public class AddressPresenter extends PresenterHolder {

    /**
     * Created once per presenter and used as the OkGo cancel tag in release, so it must stay the
     * same instance the request methods call.
     */
    private AddressApi repository;

    public AddressPresenter() {
        repository = new AddressApi();
    }

    @Override
    public void release() {
        super.release();
        // Cancels OkGo requests whose tag is this repository object; requests tagged with anything
        // else are left running.
        OkGo.getInstance().cancelTag(repository);
    }

    /**
     * The blocking getAddressList call starts on an IO thread only when the chain is subscribed
     * here; the consumer then gets one response on the main thread, followed by completion.
     */
    public void loadAddressList(io.reactivex.functions.Consumer<ApiResponse<List<ServiceAddress>>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<List<ServiceAddress>>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<List<ServiceAddress>>> e) {
                e.onNext(repository.getAddressList());
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public void submitAddress(final ServiceAddress address, io.reactivex.functions.Consumer<ApiResponse<String>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<String>> e) {
                // The address object is captured by reference and read only when the IO thread
                // runs, so changes the caller makes before then are what gets saved.
                e.onNext(repository.saveAddress(address));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public void deleteAddress(final Integer addressId, io.reactivex.functions.Consumer<ApiResponse<String>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<String>> e) {
                e.onNext(repository.deleteAddress(addressId));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Same city-to-areas lookup as AreaPresenter.getAreas, but it takes a String city id and adds
     * no extra leading entry to the result.
     */
    public void searchArea(final String cityId, io.reactivex.functions.Consumer<ApiResponse<SearchAreaResponse>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<SearchAreaResponse>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<SearchAreaResponse>> e) {
                e.onNext(repository.getAreasByCityId(cityId));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
