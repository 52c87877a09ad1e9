/*
 * Drives the quick-login screen: SMS code sending, password login, code login, automatic login and
 * WeChat login, each delegated to a UserRepository whose asynchronous response is mapped to
 * QuickLoginView callbacks. A code of 1 means success everywhere; the two explicit login methods
 * report the server message for code 2 and an empty error for code 4. Successful logins record the
 * mobile number through SpUtils. release clears both the view and the context, so it must be the
 * last call; later password or automatic logins would pass a null context to the repository.
 */
package com.ellano.app.login;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.User;
import com.ellano.app.entity.WEChatResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;
import com.ellano.app.utils.AccountUtil;
import com.ellano.app.utils.SpUtils;

/**
 * 登录过程的管理
 */
public class QuickLoginPresenterImpl implements QuickLoginContract.QuickLoginPresenter{

    private Context context;
    private QuickLoginContract.QuickLoginView view;
    private UserRepository model;
    public QuickLoginPresenterImpl(Context context, QuickLoginContract.QuickLoginView view){
        this.view=view;
        this.context=context;
        this.model=new UserRepository();
    }



    @Override
    public void release() {
        // Clearing the view makes every pending callback skip its view call; clearing the context
        // affects only requests started afterwards.
        this.view=null;
        this.context=null;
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
                // Code 1 reports the response message as the sent code; every other code reports
                // it as a failure.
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
     * 用户名密码登录
     */
    public void loginWithPassword(final String mobile, final String password) {
        // Unlike code login, this repository call needs the context.
        model.login(context,mobile,password,new Consumer<ApiResponse<User>>() {
            @Override
            public void accept(ApiResponse<User> response) {
                if (response.getCode()==1){
                    User user=response.getData();
                    saveLoginInfo(mobile,"");
                    if(view!=null){
                        view.onLoginSuccess(user);
                    }
                }else if(response.getCode()==2){
                    if (view!=null){
                        view.onError(response.getMessage());
                    }
                }
                else if(response.getCode()==4){
                    if(view!=null){
                        view.onError("");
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
    public void loginWithCode(final String mobile, String code, int inviteId){
        model.loginWithCode(mobile,code, inviteId, new Consumer<ApiResponse<User>>() {
            @Override
            public void accept(ApiResponse<User> response) {
                if (response.getCode()==1){
                    User user=response.getData();
                    // As in password login, the mobile is saved before the view check, so it is
                    // stored even after release.
                    saveLoginInfo(mobile,"");
                    if(view!=null){
                        view.onLoginSuccess(user);
                    }
                }else if(response.getCode()==2){
                    if (view!=null){
                        view.onError(response.getMessage());
                    }
                } else if(response.getCode()==4){
                    if(view!=null){
                        view.onError("");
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
        // Stores under the name userInfo the same three keys as the other presenter; callers
        // always pass an empty password.
        SpUtils sharedPreferences = SpUtils.getInstance("userInfo");
        sharedPreferences.putString2("mobile", mobile);
        sharedPreferences.putString2("password", password);
        sharedPreferences.putBoolean2("loginStatus", true);

    }

    /**
     * 自动登录
     */
    public void autoLogin(){
        model.getUser(context,false, new Consumer<ApiResponse<User>>() {
            @Override
            public void accept(ApiResponse<User> response) {
                // Unlike the other logins, the user is saved only while a view is attached, and
                // only when the returned user is non-null.
                if (response.getCode()==1){
                    if(view!=null){
                        User user=response.getData();
                        if(user!=null){
                            // Uses the application context, so this still works after release has
                            // cleared the presenter's context.
                            AccountUtil.saveMobile(EllanoApplication.getContext(),user.getMobile());
                            saveLoginInfo(user.mobile,"");
                        }
                        // onLoginSuccess can receive a null user when the response carries no
                        // data.
                        view.onLoginSuccess(user);
                    }
                }else {
                    // Any code other than 1 is reported with the server message.
                    if(view!=null){
                        view.onError(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 微信登录
     */
    public void loginWithWeChat(String code){
        model.fetchWeChatInfo(code,new Consumer<ApiResponse<WEChatResponse.WeChatInfo>>() {
            @Override
            public void accept(ApiResponse<WEChatResponse.WeChatInfo> response) {
                // Code 1 hands the WeChat info to onWeChatInfo; code 2 hands the response data to
                // onWeChatNotBound; other codes produce no callback.
                if (response.getCode()==1){
                    if(view!=null){
                        WEChatResponse.WeChatInfo info=response.getData();
                        view.onWeChatInfo(info);
                    }
                }else if(response.getCode()==2){
                    if(view!=null){
                        view.onWeChatNotBound(response.getData());
                    }
                }
            }
        });
    }





}
