/*
 * Declares the contract between an appraisal list screen, which shows either a list or an empty
 * state, and a presenter that can be released.
 */
package com.ellano.app.store;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.StoreAppraiseResponse;

import java.util.List;

public interface AppraiseContract {

    interface View2{
        void showEmpty();
        void showAppraises(List<StoreAppraiseResponse.StoreAppraise> appraises);
    }

    interface Presenter extends Releasable {

    }

}
