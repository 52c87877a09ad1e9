/*
 * Declares what a store detail screen must handle: the detail, the served streets, errors, collect
 * status, the results of collecting and cancelling, and login prompts, together with a presenter
 * that can be released.
 */
package com.ellano.app.store;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.StoreDetailResponse;
import com.ellano.app.entity.StoreServiceStreet;

public interface StoreDetailContract {

    interface View2 {
        void showStoreDetail(StoreDetailResponse.StoreDetail detail);
        void showStreet(StoreServiceStreet street);
        void showError(String message);
        void showCollectStatus(Boolean status);
        void onCollectSuccess();
        void onCollectFailed();
        void onNeedLogin();
        void onCancelCollectSuccess();
        void onCancelCollectFailed();
    }

    interface Presenter extends Releasable {

    }
}
