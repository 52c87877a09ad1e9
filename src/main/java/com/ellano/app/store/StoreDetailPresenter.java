/*
 * Drives a store detail screen by making repository calls keyed by store id and turning each
 * ApiResponse code into a view callback. In every handler, code 1 delivers the data or a success
 * callback, and the view is checked for null first, so replies that arrive after release do
 * nothing. The status and street lookups ignore other codes without any callback. Detail loading
 * passes the server message to showError, and the two collect actions also treat code 3
 * separately.
 */
package com.ellano.app.store;

import io.reactivex.functions.Consumer;

import com.ellano.app.bean.StoreDetailResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.StoreRepository;
import com.ellano.app.entity.StoreServiceStreet;

public class StoreDetailPresenter implements StoreDetailContract.Presenter {

    private StoreDetailContract.View2 view;
    private StoreRepository repository;

    public StoreDetailPresenter(StoreDetailContract.View2 view) {
        this.view = view;
        this.repository = new StoreRepository();
    }

    @Override
    public void release() {
        view = null;
        repository.release();
    }

    public void loadStoreDetail(int storeId){
        repository.getStoreDetail(storeId, new Consumer<ApiResponse<StoreDetailResponse.StoreDetail>>() {
            @Override
            public void accept(ApiResponse<StoreDetailResponse.StoreDetail> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.showStoreDetail(response.getData());
                    }
                }else{
                    if(view!=null){
                        view.showError(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Only code 1 reaches the view, so after any other code the screen keeps whatever collect
     * status it already shows.
     */
    public void checkCollected(int storeId){
        repository.isAttentionStore(storeId, new Consumer<ApiResponse<Boolean>>() {
            @Override
            public void accept(ApiResponse<Boolean> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.showCollectStatus(response.getData());
                    }
                }
            }
        });
    }

    /**
     * Any code other than 1 produces no callback at all, not even showError.
     */
    public void loadServiceStreet(int storeId){
        repository.getStoreServiceStreet(storeId, new Consumer<ApiResponse<StoreServiceStreet>>() {
            @Override
            public void accept(ApiResponse<StoreServiceStreet> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.showStreet(response.getData());
                    }
                }
            }
        });
    }

    /**
     * Sends the id through getStoreName and splits the reply three ways: code 1 reports a
     * successful cancel, code 3 asks the view to prompt for login, and any other code, such as 0,
     * reports that the cancel failed.
     */
    public void cancelCollect(int storeId){
        repository.getStoreName(storeId, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.onCancelCollectSuccess();
                    }
                }else if(response.getCode()==3){
                    if(view!=null){
                        view.onNeedLogin();
                    }
                }else{
                    if(view!=null){
                        view.onCancelCollectFailed();
                    }
                }
            }
        });
    }

    /**
     * Uses the same three-way split as cancelCollect on the reply from getStoreDescription:
     * collect success on code 1, a login prompt on code 3, and failure otherwise.
     */
    public void collect(int storeId){
        repository.getStoreDescription(storeId, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                if(response.getCode()==1){
                    if(view!=null){
                        view.onCollectSuccess();
                    }
                }else if(response.getCode()==3){
                    if(view!=null){
                        view.onNeedLogin();
                    }
                }else{
                    if(view!=null){
                        view.onCollectFailed();
                    }
                }

            }
        });
    }
}
