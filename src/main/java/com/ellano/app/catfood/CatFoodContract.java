/*
 * Declares both sides of the cat food screens' presenter/view pair. The presenter side only
 * inherits Releasable. The view side receives either the loaded rows or a failure signal.
 */
package com.ellano.app.catfood;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.CatFoodListResponse;

import java.util.List;

/**
 * CatFoodContract
 */
public interface CatFoodContract {

    /**
     * CatFoodPresenterView
     */
    interface CatFoodPresenterView extends Releasable {

    }

    /**
     * CatFoodView
     */
    interface CatFoodView {

        /**
         * Receives the response data exactly as it arrives, which may be null or empty. The list
         * screen treats both as the end of the data.
         */
        void showCatFoods(List<CatFoodListResponse.CatFood> payload);

        /**
         * Any other response code: the load failed.
         */
        void showLoadFailed();
    }
}
