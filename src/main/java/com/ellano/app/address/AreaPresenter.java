/*
 * Presenter for choosing an area and saving an address. It asks the network address model to
 * submit an address or to search the areas of a city, and turns each response into a view
 * callback. Code 1 counts as success and other codes go to the failure callbacks. Every callback
 * is skipped once release has cleared the view.
 */
package com.ellano.app.address;

import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.network.AddressPresenter;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.entity.SearchAreaResponse;

import io.reactivex.functions.Consumer;

public class AreaPresenter implements AreaContract.Presenter {

    private AreaContract.View2 view;
    private AddressPresenter model;

    public AreaPresenter(AreaContract.View2 view) {
        this.view = view;
        model = new AddressPresenter();
    }

    @Override
    public void release() {
        view = null;
        model.release();
    }

    public void saveAddress(ServiceAddress serviceAddress) {
        model.submitAddress(serviceAddress, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                if (response.getCode() == 1) {
                    if (view != null) {
                        // On success the response's data string is passed on as the saved
                        // address's id.
                        view.onAddressSaved(response.getData());
                    }
                } else {
                    if (view != null) {
                        view.onAddressSaveFailed(response.getMessage());
                    }
                }
            }
        });
    }

    public void searchArea(String cityId) {
        model.searchArea(cityId, new Consumer<ApiResponse<SearchAreaResponse>>() {
            @Override
            public void accept(ApiResponse<SearchAreaResponse> response) {
                if (response.getCode() == 1) {
                    if (view != null) {
                        // Only the area list inside the response body is passed on; other fields
                        // of the body are not used.
                        view.showAreas(response.getData().getArea());
                    }
                } else {
                    if (view != null) {
                        view.onAreaFailed();
                    }
                }
            }
        });
    }

}
