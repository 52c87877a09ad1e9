/*
 * Declares the two password-change result callbacks a screen receives, plus a presenter type that
 * only adds releasing.
 */
package com.ellano.app.register;

import com.ellano.app.base.Releasable;

public interface SetNewPswContract {
    interface View2 {
        /**
         * 修改密码成功
         */
        void onModifySuccess(String msg);

        /**
         * 修改密码失败
         */
        void onModifyFailure(String msg);
    }

    interface Presenter extends Releasable {
    }
}
