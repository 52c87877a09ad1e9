/*
 * Handles the login screen's SMS code, code login and WeChat binding requests by passing them to a
 * UserRepository and turning each asynchronous response into one view callback. A response code of
 * 1 counts as success; any other code counts as failure and carries the response message. Each
 * callback checks the view for null because release may detach it before a response arrives.
 */
package com.ellano.app.login;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import com.ellano.app.bean.User;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;
import com.ellano.app.entity.WEChatResponse;

/**
 * LoginPresenterImpl
 */
public class LoginPresenterImpl implements LoginContract.LoginPresenter{

    /**
     * Used only to open shared preferences; release does not clear it, so saving after a late
     * login response still works.
     */
    private Context context;
    private LoginContract.LoginView view;
    private UserRepository model;
    public LoginPresenterImpl(Context context, LoginContract.LoginView view){
        this.view=view;
        this.model=new UserRepository();
        this.context=context;
    }



    @Override
    public void release() {
        // Late responses then reach a null view and are dropped by the checks in each callback.
        this.view=null;
        model.release();
    }

    /**
     * 发送短信编码
     * @param mobile
     */
    public void sendSmsCode(String mobile){
        model.sendSmsCode(mobile,new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                if (response.getCode()==1){
                    if(view!=null){
                        view.onCodeSent(response.getMessage());
                    }
                }else {
                    if(view!=null){
                        view.onCodeFailed(response.getMessage());
                    }
                }
            }
        });
    }
    /**
     * 用数字验证码登录
     * @param mobile
     * @param code
     * @param inviteId
     */
    public void login(final String  mobile, String code, int inviteId){
        model.loginWithCode(mobile,code,inviteId,new Consumer<ApiResponse<User>>() {
            @Override
            public void accept(ApiResponse<User> response) {
                // The login info is saved before the view check, so it is stored even if the view
                // was released meanwhile.
                if (response.getCode()==1){
                    User user=response.getData();
                    // The password slot is always written as an empty string here; only the mobile
                    // number is kept.
                    saveLoginInfo(mobile,"");
                    if(view!=null){
                        view.onLoginSuccess(user);
                    }
                }else {
                    if(view!=null){
                        view.onLoginFailed(response.getMessage());
                    }
                }

            }
        });
    }

    /**
     * 保存登录信息
     * @param mobile
     * @param password
     */
    private void saveLoginInfo(String mobile,String password){
        // Writes to the private preferences file named userInfo under the keys mobile, password
        // and loginStatus.
        SharedPreferences sharedPreferences = context.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("mobile", mobile);
        edit.putString("password", password);
        edit.putBoolean("loginStatus", true);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        edit.commit();
    }


    /**
     * 微信绑定
     */
    public void bindWeChat(String code){
        model.bindWeChat(code,new Consumer<ApiResponse<WEChatResponse.WeChatInfo>>() {
            @Override
            public void accept(ApiResponse<WEChatResponse.WeChatInfo> response) {
                // The WeChatInfo carried by a successful response is not passed on; the view only
                // learns that binding succeeded.
                if (response.getCode()==1){

                    if(view!=null){
                        view.onWeChatBound();
                    }
                }else {
                    if(view!=null){
                        view.onWeChatFailed(response.getMessage());
                    }
                }
            }
        });
    }


}
