/*
 * Sends verification-code and registration requests through UserRepository and reports the results
 * to the view. The stored Context is passed on to bindMobile. release() nulls the view, so
 * responses that arrive later are dropped, and frees the repository.
 */
package com.ellano.app.register;

import android.content.Context;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;

public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * Held for the life of the presenter and used only as the first argument of bindMobile.
     */
    private Context context;
    private RegisterContract.View2 view;
    private UserRepository model;

    public RegisterPresenter(Context context, RegisterContract.View2 view) {
        this.view = view;
        this.model = new UserRepository();
        this.context = context;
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
                // Code 1 means the code was sent; any other code reaches onCodeFailure with the
                // server message.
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

    public void register(String phone,String code,String password,int gender){
        model.bindMobile(context,phone,code,password,gender,new io.reactivex.functions.Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> apiResponse) {
                // Only codes 1, 2 and 4 reach the view: 1 succeeds, 2 fails with the server
                // message, and 4 fails with an empty message. Any other code produces no callback.
                if(apiResponse.getCode() == 1){
                    if(view != null){
                        view.onRegisterSuccess(apiResponse.getMessage());
                    }
                }else if(apiResponse.getCode() == 2){
                    if(view != null){
                        view.onRegisterFailure(apiResponse.getMessage());
                    }
                }else if(apiResponse.getCode() == 4){
                    if(view != null){
                        view.onRegisterFailure("");
                    }
                }
            }
        });
    }
}
