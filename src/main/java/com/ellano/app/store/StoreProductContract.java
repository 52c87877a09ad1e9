/*
 * Declares a store product screen that receives either the full product set or an error, plus a
 * presenter that can be released.
 */
package com.ellano.app.store;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.StoreServiceProduct;

public interface StoreProductContract {

    interface View2{
        void showProducts(StoreServiceProduct product);
        void showError(String message);
    }

    interface Presenter extends Releasable {

    }
}
