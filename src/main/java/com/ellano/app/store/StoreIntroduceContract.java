/*
 * Declares a store introduction screen that shows either the introduction or an error message,
 * plus a presenter that can be released.
 */
package com.ellano.app.store;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.StoreIntroduceResponse;

public interface StoreIntroduceContract {

    interface View2{
        void showIntroduce(StoreIntroduceResponse introduce);
        void showError(String msg);
    }

    interface Presenter extends Releasable {

    }

}
