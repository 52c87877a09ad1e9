package com.ellano.app.base;

import com.ellano.app.utils.SpUtils;
import com.facebook.soloader.SoLoader;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;

/**
 * The host's part under Robolectric: the app gets no native library folder here, so Fresco's
 * SoLoader runs in test mode before the program's own start. Each test starts the app as a fresh
 * process would: Robolectric keeps static fields from test to test, so the preference files SpUtils
 * holds open (from the previous test's application), the local broadcast receivers the previous
 * tests' screens registered and OkGo's in-memory session cookies are dropped, no call of the previous
 * test is left running, and the stand-in server, when a test before started it, goes back to its
 * seeded data.
 */
public class TestEllanoApplication extends EllanoApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field instances = SpUtils.class.getDeclaredField("instances");
            instances.setAccessible(true);
            ((android.support.v4.util.SimpleArrayMap<?, ?>) instances.get(null)).clear();
            Field broadcasts = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        try {
            new java.net.URL("http://crm.shop.example/_stub/reset").openStream().close();
        } catch (java.io.IOException notStartedYet) {
            // the first test to call Ui.server() starts it from the seed
        }
        super.onCreate();
    }
}
