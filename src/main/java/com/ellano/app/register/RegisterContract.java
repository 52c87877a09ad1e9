/*
 * Declares the callbacks a registration screen receives for sending a verification code and for
 * registering, plus a presenter type that only adds releasing.
 */
package com.ellano.app.register;

import com.ellano.app.base.Releasable;

public interface RegisterContract {

    interface View2 {

        /**
         * 注册成功
         */
        void onRegisterSuccess(String msg);

        /**
         * 注册失败
         */
        void onRegisterFailure(String msg);

        /**
         * 发送验证码成功
         */
        void onCodeSuccess(String msg);

        /**
         * 发送验证码失败
         */
        void onCodeFailure(String msg);
    }

    interface Presenter extends Releasable {

    }
}
