/*
 * Holds two checks. After a password login, opening StartActivity sends the JPush registration id
 * with the user's id to the server, and the test reads this back from its /_stub/devices record.
 * The second check sets Robolectric's ConnectivityManager shadow to down or up and sends the
 * connectivity broadcast. The app then shows a toast each time, and starts DownloadService only
 * when the network returns. The network helper sets the mobile and WiFi entries together.
 */
package com.ellano.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.base.StartActivity;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.user.UserStorage;

import cn.jpush.android.api.JPushInterface;
import com.ellano.app.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The push id reaches the server once a user is logged in; the network receiver hears connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {

    @Test
    public void theNextStartAfterALoginReportsThePushIdWithTheUser() throws Exception {
        Ui.server();
        Application app = RuntimeEnvironment.getApplication();
        NewLoginActivity login = Ui.open(NewLoginActivity.class);
        Ui.click(login, R.id.cutPswLoginTV);
        Ui.type(login, R.id.mobile_edt, "13800138000");
        Ui.type(login, R.id.pswET, "123456");
        Ui.click(login, R.id.login_confirm);
        Ui.idle(300);
        // Waits for the stored user rather than for the screen to close, since the next start
        // reads the stored user.
        Ui.until(() -> UserStorage.getUser(app) != null);

        Ui.open(StartActivity.class);
        String pushId = JPushInterface.getRegistrationID(app);
        // The substring expected in the server's JSON record; for a user with id 7 it is
        // "device_id":"<push id>","uid":"7".
        String reported = "\"device_id\":\"" + pushId + "\",\"uid\":\"" + UserStorage.getUser(app).getId() + "\"";
        // The report is sent asynchronously, so the record is polled.
        Ui.until(() -> Ui.serverGet("/_stub/devices").contains(reported));
    }


    @Test
    public void lostNetworkIsToldAndAReturnedOneRestartsTheDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        network(manager, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.idle();
        assertEquals("网络不可用", Ui.toast());
        // A lost network starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        network(manager, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.idle();
        assertEquals("网络正常", Ui.toast());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // run as the system runs it: with no download to fetch, its request fails quietly
        DownloadService started = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1).get();
        Ui.idle();
        // Passes a null Intent; the call must return without throwing.
        started.onStartCommand(null, Service.START_FLAG_RETRY, 2); // the system's restart after killing it
    }

    private static void network(ConnectivityManager manager, NetworkInfo.State state) {
        // DetailedState follows State, so the shadow's info is consistent whichever of the two the
        // receiver reads.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Both types get the same state, so the receiver sees the same answer whichever network it
        // asks about; the true argument marks the info as available.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
    }
}
