/*
 * Presenter for the address-management screen that forwards list loading and deletion to the
 * network-layer address model and maps each response onto the view. A response code of 1 counts as
 * success, and any other code passes the server message to the matching failure callback. After
 * release the view reference is null, so responses that arrive later are dropped instead of
 * reaching a finished screen.
 */
package com.ellano.app.address;

import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.network.ApiResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AddressPresenter implements AddressContract.Presenter {

    private AddressContract.View2 view;
    /**
     * Shares its simple name with this class but comes from the network package, hence the fully
     * qualified type.
     */
    private com.ellano.app.network.AddressPresenter model;

    public AddressPresenter(AddressContract.View2 view) {
        this.view = view;
        model = new com.ellano.app.network.AddressPresenter();
    }

    @Override
    public void release() {
        view = null;
        model.release();
    }

    public void deleteAddress(Integer addressId) {
        model.deleteAddress(addressId, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> apiResponse) {
                if (apiResponse.getCode() == 1) {
                    if (view != null) {
                        view.onOperationSuccess();
                    }
                } else {
                    if (view != null) {
                        view.onOperationFailed(apiResponse.getMessage());
                    }
                }
            }
        });
    }

    public void loadAddressList() {
        model.loadAddressList(new Consumer<ApiResponse<List<ServiceAddress>>>() {

            @Override
            public void accept(ApiResponse<List<ServiceAddress>> response) {
                if (response.getCode() == 1) {
                    if (view != null) {
                        view.showAddresses(response.getData());
                    }
                } else {
                    if (view != null) {
                        view.onLoadFailed(response.getMessage());
                    }
                }
            }
        });
    }

}
