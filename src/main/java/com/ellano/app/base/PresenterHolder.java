/*
 * Holds a CompositeDisposable; release() disposes every subscription added and leaves the
 * container reusable.
 */
package com.ellano.app.base;

public class PresenterHolder {
    protected io.reactivex.disposables.CompositeDisposable presenter =  new io.reactivex.disposables.CompositeDisposable();
    public void release(){
        if(presenter!=null){
            presenter.clear();
        }
    }
}
