/*
 * Pairs the advert-list view callbacks, a loaded list or an error, with a presenter contract that
 * adds nothing beyond release.
 */
package com.ellano.app.advert_special;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.AdvertSpecial;

import java.util.List;

public interface AdvertSpecialContract {

  interface AdvertSpecialViewContract {
    void showAdverts(List<AdvertSpecial> result);

    void showError();
  }

  interface AdvertSpecialPresinterContract extends Releasable {

  }
}
