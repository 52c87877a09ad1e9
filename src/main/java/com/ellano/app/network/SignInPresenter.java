/*
 * Requests sign-in information by running SignInApi.signIn on the IO scheduler and handing its
 * ApiResponse to the caller's Consumer on the main thread. The Disposable is added to the
 * inherited presenter field, and release cancels OkGo requests tagged with the repository.
 */
package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.SignInCatFood;
import com.ellano.app.api.SignInApi;

public class SignInPresenter extends PresenterHolder {
    private SignInApi repository;

    public SignInPresenter() {
        repository = new SignInApi();
    }
    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(repository);
    }


    /**
     * Each call to loadSignInInfo triggers a fresh signIn request on an IO thread.
     */
    public void loadSignInInfo(io.reactivex.functions.Consumer<ApiResponse<SignInCatFood.Response>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<SignInCatFood.Response>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<SignInCatFood.Response>> e) {
                e.onNext(repository.signIn());
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }


}
