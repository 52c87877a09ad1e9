package com.ellano.app.network;

import android.content.Context;

import com.ellano.app.base.PresenterHolder;
import com.ellano.app.bean.AppUPdate;
import com.ellano.app.api.AppUpdateApi;

public class AppUpdatePresenter extends PresenterHolder{

    /**
     * Final and created once, so every call on this presenter shares the same AppUpdateApi.
     */
    private final AppUpdateApi repository;

    public AppUpdatePresenter() {
        repository = new AppUpdateApi();
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * The response from getAppUpdate reaches the consumer unchanged.
     */
    public void loadAppUpdate(Context context, c.a.d.d_2<ApiResponse<AppUPdate>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<AppUPdate>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<AppUPdate>> e) {
                e.a(repository.getAppUpdate());
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * Fire-and-forget: the caller gets no callback, and whatever reportDevice returns is dropped.
     */
    public void submitFeedback(final String deviceId, final String info) {
        presenter.a(c.a.c_2.a(new c.a.e_2<String>() {
            @Override
            public void a(c.a.d_2<String> e) {
                repository.reportDevice(deviceId, info);
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(new c.a.d.d_2<String>() {
                    @Override
                    public void a(String s) {
                        // Nothing is emitted; the report runs for its side effect only
                    }
                }));
    }


}
