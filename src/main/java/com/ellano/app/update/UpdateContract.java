/*
 * Declares the callbacks that an update screen implements for version checks, package download
 * progress and results, and for an invalid user, plus a presenter type that only adds release.
 */
package com.ellano.app.update;

import com.ellano.app.base.Releasable;
import com.ellano.app.bean.AppUPdate;

import java.io.File;

public interface UpdateContract {

    interface View2{
        void onUpdateUnavailable();
        void updateProgress(int progress);
        void showUpdate(AppUPdate appUPdate);
        void onDownloadComplete(File file);
        void onDownloadError();
        /**
         * 在presenter中调用然后实现此方法
         */
        void onUserInvalid();
    }

    interface Presenter extends Releasable {
    }

}
