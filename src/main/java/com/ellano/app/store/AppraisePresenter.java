/*
 * Fetches appraisals through the store repository and routes the reply to the view. A reply with
 * code 1 shows the returned list, and any other code shows the empty state. Release clears the
 * view reference, so replies that arrive afterward are dropped.
 */
package com.ellano.app.store;

import io.reactivex.functions.Consumer;

import com.ellano.app.bean.StoreAppraiseResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.StoreRepository;

import java.util.List;

public class AppraisePresenter implements AppraiseContract.Presenter {

    private AppraiseContract.View2 view;
    private StoreRepository repository;

    public AppraisePresenter(AppraiseContract.View2 view) {
        this.view = view;
        this.repository = new StoreRepository();
    }

    @Override
    public void release() {
        // The view is nulled before the repository is released, so each callback's null check
        // skips the screen once release has run.
        view = null;
        repository.release();
    }

    public void loadAppraises(AppraiseParams param){

        repository.getStoreAppraises(param, new Consumer<ApiResponse<List<StoreAppraiseResponse.StoreAppraise>>>() {
            @Override
            public void accept(ApiResponse<List<StoreAppraiseResponse.StoreAppraise>> listApiResponse) {
                if(listApiResponse.getCode()==1){
                    if(view!=null){
                        view.showAppraises(listApiResponse.getData());
                    }
                }else{
                    if(view!=null){
                        view.showEmpty();
                    }
                }
            }
        });
    }
}
