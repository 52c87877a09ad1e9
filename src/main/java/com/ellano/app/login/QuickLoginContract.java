/*
 * Declares the quick-login screen's contract: a presenter that only adds the release hook, and the
 * view callbacks for SMS codes, login results and WeChat account lookup.
 */
package com.ellano.app.login;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.User;
import com.ellano.app.entity.WEChatResponse;

public interface QuickLoginContract {


    public interface QuickLoginPresenter extends Releasable {


    }


    public interface QuickLoginView{

        void onCodeSent(String code);
        void onCodeFailed(String message);

        void onError(String error);//登录失败

        void onLoginSuccess(User user);

        void onWeChatInfo(WEChatResponse.WeChatInfo info);

        /**
         * Receives the WeChat info returned when the WeChat account has no binding.
         */
        void onWeChatNotBound(WEChatResponse.WeChatInfo info);
    }




}
