/*
 * Pairs a releasable presenter with a view that receives the address list or a load error message.
 */
package com.ellano.app.address;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.ServiceAddress;

import java.util.List;

public interface SelectAddressContract {

    interface Presenter extends Releasable {

    }

    interface View2 {

        void showAddresses(List<ServiceAddress> addresses);

        void onLoadFailed(String error);

    }

}
