/*
 * Callbacks StorePresenter drives: the service street data, the followed-store check, and the
 * follow, unfollow and service failure outcomes.
 */
package com.ellano.app.presenter;

import com.ellano.app.entity.StoreServiceStreet;

public interface StoreView {
    void showStoreService(StoreServiceStreet serviceStreet);
    void showContainsResult(boolean containsResult);
    void onFollowed();
    void onFollowFailed();
    void onUnfollowed();
    void onUnfollowFailed();
    void onServiceFailed();
}
