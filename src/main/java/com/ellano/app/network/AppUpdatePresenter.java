/*
 * Moves app-update checks and device feedback onto the IO scheduler through one AppUpdateApi
 * repository per presenter. loadAppUpdate delivers the repository's ApiResponse to the caller's
 * Consumer on the main thread. submitFeedback runs reportDevice for its side effect and gives the
 * caller nothing back. Both subscriptions are added to the inherited presenter field.
 */
package com.ellano.app.network;

import android.content.Context;

import com.ellano.app.base.PresenterHolder;
import com.ellano.app.bean.AppUPdate;
import com.ellano.app.api.AppUpdateApi;

public class AppUpdatePresenter extends PresenterHolder{

    private final AppUpdateApi repository;

    public AppUpdatePresenter() {
        repository = new AppUpdateApi();
    }

    @Override
    public void release() {
        super.release();
    }

    public void loadAppUpdate(Context context, io.reactivex.functions.Consumer<ApiResponse<AppUPdate>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<AppUPdate>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<AppUPdate>> e) {
                // getAppUpdate blocks on the IO thread, and its response is emitted as the single
                // item whatever its code.
                e.onNext(repository.getAppUpdate());
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Both strings go to reportDevice as given; the call blocks an IO thread, not the caller.
     */
    public void submitFeedback(final String deviceId, final String info) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) {
                repository.reportDevice(deviceId, info);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Nothing is emitted; the report runs for its side effect only
                    }
                }));
    }


}
