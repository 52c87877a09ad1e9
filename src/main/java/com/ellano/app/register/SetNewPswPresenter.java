/*
 * Forwards a password change to UserRepository.changePassword and reports code 1 as
 * onModifySuccess and any other code as onModifyFailure, both carrying the server message.
 */
package com.ellano.app.register;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;

public class SetNewPswPresenter implements SetNewPswContract.Presenter {

    private SetNewPswContract.View2 view;
    private UserRepository model;

    public SetNewPswPresenter(SetNewPswContract.View2 view) {
        this.view = view;
        this.model = new UserRepository();
    }

    @Override
    public void release() {
        view = null;
        // The null check keeps release from failing if the repository is absent.
        if(model != null){
            model.release();
        }
    }
    
    /**
     * Arguments go to changePassword in the order received; the activity passes the phone, the new
     * password and the confirmation.
     */
    public void modifyPsw(String phone, String code, String psw) {
        model.changePassword(phone, code, psw, new io.reactivex.functions.Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> stringApiResponse) {
                if(stringApiResponse.getCode() == 1){
                    if(view != null){
                        view.onModifySuccess(stringApiResponse.getMessage());
                    }
                }else {
                    if(view != null){
                        view.onModifyFailure(stringApiResponse.getMessage());
                    }
                }
            }
        });
    }

}
