/*
 * Declares the callbacks a forgotten-password screen receives for sending a verification code and
 * for resetting the password, plus a presenter type that only adds releasing.
 */
package com.ellano.app.register;

import com.ellano.app.base.Releasable;

public interface ForgetPswContract {

    interface View2 {
        /**
         * 发送验证码成功
         */
        void onCodeSuccess(String msg);

        /**
         * 发送验证码失败
         */
        void onCodeFailure(String msg);

        /**
         * 重置密码成功
         */
        void onResetSuccess(String msg);

        /**
         * 重置密码失败
         */
        void onResetFailure(String msg);
    }

    interface Presenter extends Releasable {

    }
}
