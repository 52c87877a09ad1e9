/*
 * Requests a store's service products by id. A reply with code 1 passes its data to showProducts,
 * and any other code passes the reply message to showError.
 */
package com.ellano.app.store;

import io.reactivex.functions.Consumer;

import com.ellano.app.entity.StoreServiceProduct;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.StoreRepository;

public class StoreProductPresenter implements StoreProductContract.Presenter {

    private StoreProductContract.View2 view;
    private StoreRepository repository;


    public StoreProductPresenter(StoreProductContract.View2 view) {
        this.view = view;
        this.repository = new StoreRepository();
    }

    @Override
    public void release() {
        // Clearing the view makes every later callback skip the screen, since both branches check
        // for null first.
        view = null;
        repository.release();
    }

    public void loadProducts(int storeId){
        repository.getStoreServiceProducts(storeId, new Consumer<ApiResponse<StoreServiceProduct>>() {
            @Override
            public void accept(ApiResponse<StoreServiceProduct> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.showProducts(response.getData());
                    }
                }else{
                    if(view!=null){
                        view.showError(response.getMessage());
                    }
                }
            }
        });
    }
}
