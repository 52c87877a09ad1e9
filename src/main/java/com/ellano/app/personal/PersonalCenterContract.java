package com.ellano.app.personal;

import com.ellano.app.bean.ProductCommend;
import com.ellano.app.bean.User;
import com.ellano.app.entity.SignInCatFood;

import java.util.List;

/**
 * Contract of the personal center tab: user info, recommended products and the daily sign-in.
 */
public interface PersonalCenterContract {

    interface View2 {
        void showUserInfo(User user);

        /**
         * The session has expired; the user has to log in again.
         */
        void onNotLoggedIn();

        void onUnknownError();

        /**
         * Ends the pull-to-refresh when no user info arrives to end it.
         */
        void finishRefresh();

        void showRecommendProducts(List<ProductCommend> commends);

        void onSignInSuccess(SignInCatFood catFood);

        void onAlreadySignedIn(SignInCatFood catFood);

        void onSignInFailed();
    }
}
