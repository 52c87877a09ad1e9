/*
 * Loads a store's introduction for the screen. A reply with code 1 passes its data to
 * showIntroduce, and any other code passes the server message to showError.
 */
package com.ellano.app.store;

import io.reactivex.functions.Consumer;

import com.ellano.app.bean.StoreIntroduceResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.StoreRepository;

public class StoreIntroducePresenter implements StoreIntroduceContract.Presenter {

    private StoreIntroduceContract.View2 view;
    private StoreRepository repository;

    public StoreIntroducePresenter(StoreIntroduceContract.View2 view) {
        this.view = view;
        this.repository = new StoreRepository();

    }

    @Override
    public void release() {
        // The view is cleared before the repository is released, so a callback that still fires
        // finds null and returns without touching a destroyed screen.
        view = null;
        repository.release();
    }

    public void loadIntroduce(int storeId){
        repository.getStoreIntroduce(storeId, new Consumer<ApiResponse<StoreIntroduceResponse>>() {
            @Override
            public void accept(ApiResponse<StoreIntroduceResponse> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.showIntroduce(response.getData());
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
