package com.ellano.app.base;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric: the app gets no native library folder here, so Fresco's
 * SoLoader runs in test mode before the program's own start.
 */
public class TestEllanoApplication extends EllanoApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
