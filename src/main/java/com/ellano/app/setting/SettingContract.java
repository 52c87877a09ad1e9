/*
 * Defines the callbacks the settings presenter reports results through, and a presenter type that
 * only requires Releasable.
 */
package com.ellano.app.setting;

import com.ellano.app.base.Releasable;

public interface SettingContract {

    public interface SettingView {

        void onLogoutSuccess();

        void onLogoutFailed(String message);

        void onClearCacheSuccess();

        void showCacheSize(String size);

        void onClearCacheFailed();
    }

    public interface SettingPresenter extends Releasable {

    }
}
