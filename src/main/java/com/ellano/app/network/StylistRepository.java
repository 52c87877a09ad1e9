/*
 * Loads today's stylist list for the given params through a blocking stylistApi call on an io
 * thread, and delivers the unchanged response to the callback on the Android main thread. The
 * subscription goes to the inherited presenter, and release cancels OkGo requests tagged with
 * stylistApi after the base release.
 */
package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.api.StylistRemoteSource;
import com.ellano.app.stylist.StylistParams;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class StylistRepository extends PresenterHolder {

    /**
     * The same instance is the OkGo tag used in release, so its tagged requests are the ones
     * cancelled.
     */
    private StylistRemoteSource stylistApi = new StylistRemoteSource();

    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(stylistApi);
    }

    /**
     * 获取今日美容师列表
     *
     * @param params     参数
     * @param onResponse 回调
     */
    public void getTodayStylists(final StylistParams params, Consumer<ApiResponse<List<TodayStylist>>> onResponse) {
        Observable<ApiResponse<List<TodayStylist>>> observable = Observable
                .create(new ObservableOnSubscribe<ApiResponse<List<TodayStylist>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<List<TodayStylist>>> emitter) throws Exception {
                        emitter.onNext(stylistApi.getTodayStylists(params));
                        emitter.onComplete();
                    }
                });
        // observeOn places the callback on the main thread no matter which thread calls
        // getTodayStylists.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResponse);
        this.presenter.add(disposable);
    }
}
