/*
 * Declares the login screen's contract: a presenter that only adds the release hook, and the view
 * callbacks for SMS code sending, code login and WeChat binding results.
 */
package com.ellano.app.login;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.User;

public interface LoginContract {


    public interface LoginPresenter extends Releasable {


    }


    public interface LoginView{
        void onCodeSent(String code);
        void onCodeFailed(String message);
        void onLoginFailed(String message);
        void onLoginSuccess(User user);
        void onWeChatFailed(String message);
        void onWeChatBound();

    }




}
