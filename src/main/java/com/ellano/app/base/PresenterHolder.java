package com.ellano.app.base;

public class PresenterHolder {
    protected c.a.b.a_2 presenter =  new c.a.b.a_2();
    public void release(){
        if(presenter!=null){
            presenter.c();
        }
    }
}
