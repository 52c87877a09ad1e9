/*
 * Holds a view and a context and makes no requests; release() clears both references.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.ellano.app.base.Releasable;

public class DetachablePresenter implements Releasable {
    private PresenterView view;
    private Context context;

    public DetachablePresenter(PresenterView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void release() {
        context = null;
        view = null;
    }

}
