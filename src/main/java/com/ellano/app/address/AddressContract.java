/*
 * Pairs a releasable presenter with a view that receives the address list, operation success, and
 * load or operation error messages.
 */
package com.ellano.app.address;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.ServiceAddress;

import java.util.List;

public interface AddressContract {

    interface Presenter extends Releasable {

    }

    interface View2 {

        void showAddresses(List<ServiceAddress> addresses);

        void onOperationSuccess();

        void onLoadFailed(String error);

        void onOperationFailed(String error);
    }

}
