/*
 * Bridges a select-address view to the network-layer address request manager: loadAddresses asks
 * the manager for the list and routes a response whose code is 1 to showAddresses and any other
 * code to onLoadFailed with the server message. release clears the view before releasing the
 * manager, so a response that arrives later reaches no view.
 */
package com.ellano.app.address;

import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.network.AddressPresenter;
import com.ellano.app.network.ApiResponse;

import java.util.List;

public class AddressPresenter2 implements SelectAddressContract.Presenter {

  private AddressPresenter requestManager;
  private SelectAddressContract.View2 view;

  public AddressPresenter2(SelectAddressContract.View2 view) {
    this.view = view;
    this.requestManager = new AddressPresenter();
  }

  @Override public void release() {
    this.view = null;
    requestManager.release();
  }

  public void loadAddresses() {
    requestManager.loadAddressList(new io.reactivex.functions.Consumer<ApiResponse<List<ServiceAddress>>>() {
      @Override public void accept(ApiResponse<List<ServiceAddress>> response) {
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
