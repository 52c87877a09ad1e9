/*
 * Declares the home screen's presenter and view roles. The presenter loads and handles the home
 * response and reacts to advert, stylist and link clicks. The view shows adverts, triggers loads
 * and can be released.
 */
package com.ellano.app.home;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.HomeResponse;

import java.util.List;

public interface HomeContract {
    interface HomePresenter {
        void loadHome();
        void handleHome(HomeResponse data);
        void clickAdvert(HomeResponse.Advertising advertising);
        void clickStylist(Integer stylistId);
        void clickLink(String link);
    }

    interface HomeView extends Releasable {
        void showAdvertising(List<HomeResponse.Advertising> advertisings);
        void loadHomeData();
        void loadHotProduct();
        void loadUnreadCount();
    }

}
