/*
 * View callbacks for tab icons and the current city, paired with a releasable presenter contract.
 */
package com.ellano.app.main;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ellano.app.base.Releasable;
import com.ellano.app.city.CitySuspension;

public interface MainContract {
    interface MainView {
        void setTabIcons(SparseArray<Bitmap> tabIcons);
        void setCurrentCity(CitySuspension city);
    }

    interface PresenterContract extends Releasable {
    }
}
