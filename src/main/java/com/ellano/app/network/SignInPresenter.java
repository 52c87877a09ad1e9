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
        // Cancels OkGo requests tagged with this presenter's own repository instance.
        OkGo.getInstance().cancelTag(repository);
    }


    /**
     * Forwards the signIn() response to the consumer as-is, with no code check.
     */
    public void loadSignInInfo(c.a.d.d_2<ApiResponse<SignInCatFood.Response>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<SignInCatFood.Response>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<SignInCatFood.Response>> e) {
                e.a(repository.signIn());
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }


}
