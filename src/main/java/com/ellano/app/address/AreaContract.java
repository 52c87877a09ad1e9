/*
 * Pairs a releasable presenter with a view that receives area lists, an area failure, and the
 * result of saving an address.
 */
package com.ellano.app.address;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.SearchAreaResponse;

import java.util.List;

public interface AreaContract {

    interface Presenter extends Releasable {

    }

    interface View2 {
        void showAreas(List<SearchAreaResponse.Area> areas);

        void onAreaFailed();

        void onAddressSaved(String addressId);

        void onAddressSaveFailed(String err);
    }

}
