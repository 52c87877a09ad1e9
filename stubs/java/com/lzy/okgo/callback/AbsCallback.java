/*
 * Stand-in for OkGo (com.lzy.okgo): base of the callbacks; a subclass converts the body and
 * handles success, the rest does nothing unless overridden.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
