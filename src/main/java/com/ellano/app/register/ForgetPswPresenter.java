/*
 * Turns verification-code and password-reset requests into UserRepository calls and routes each
 * ApiResponse to the view. Code 1 goes to the success callback and any other code to the failure
 * callback, both with the server message. release() drops the view, so responses that arrive later
 * are ignored, and frees the repository.
 */
package com.ellano.app.register;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;

public class ForgetPswPresenter implements ForgetPswContract.Presenter {

    /**
     * Null after release(); every callback checks it before use.
     */
    private ForgetPswContract.View2 view;
    private UserRepository model;

    public ForgetPswPresenter(ForgetPswContract.View2 view) {
        this.view = view;
        this.model = new UserRepository();
    }

    @Override
    public void release() {
        view = null;
        model.release();
    }

    public void sendCode(String phone){
        model.sendSmsCode(phone, new io.reactivex.functions.Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> stringApiResponse) {
                // Only code 1 counts as success; a 0 or a 2, for example, goes to onCodeFailure
                // with the server's message unchanged.
                if(stringApiResponse.getCode() == 1){
                    if(view != null){
                        view.onCodeSuccess(stringApiResponse.getMessage());
                    }
                }else {
                    if(view != null){
                        view.onCodeFailure(stringApiResponse.getMessage());
                    }
                }
            }
        });
    }

    public void resetPsw(String phone, String code){
        model.resetPassword(phone, code, new io.reactivex.functions.Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> stringApiResponse) {
                // Same split as sendCode: code 1 succeeds and anything else fails.
                if(stringApiResponse.getCode() == 1){
                    if(view != null){
                        view.onResetSuccess(stringApiResponse.getMessage());
                    }
                }else {
                    if(view != null){
                        view.onResetFailure(stringApiResponse.getMessage());
                    }
                }
            }
        });
    }

}
