/*
 * Fetches pages of cat-food records through UserRepository and reports each result to a view. Each
 * screen creates its own presenter and passes itself in as the view. loadCatFoods hands the
 * repository a callback that checks the response code. release nulls the view and releases the
 * repository, and the null checks in the callback make any response that arrives afterwards do
 * nothing.
 */
package com.ellano.app.catfood;

import io.reactivex.functions.Consumer;

import com.ellano.app.entity.CatFoodListResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;

import java.util.List;

/**
 * 猫粮相关
 */
public class CatFoodPresenter implements CatFoodContract.CatFoodPresenterView {

    /**
     * Set to null by release.
     */
    private CatFoodContract.CatFoodView view;
    private UserRepository model;

    public CatFoodPresenter(CatFoodContract.CatFoodView view) {
        this.view = view;
        this.model = new UserRepository();
    }

    @Override
    public void release() {
        view = null;
        model.release();
    }

    /**
     * Code 1 passes the rows to the view. Any other code tells it that the load failed, and the
     * screen keeps its current rows.
     */
    public void loadCatFoods(int page, int pageSize) {
        model.getCatFoods(page, pageSize, new Consumer<ApiResponse<List<CatFoodListResponse.CatFood>>>() {
            @Override
            public void accept(ApiResponse<List<CatFoodListResponse.CatFood>> response) {
                // The view is checked in both branches because release may run before the response
                // comes back.
                if (response.getCode() == 1) {
                    if (view != null) {
                        view.showCatFoods(response.getData());
                    }
                } else if (view != null) {
                    view.showLoadFailed();
                }
            }
        });
    }
}
