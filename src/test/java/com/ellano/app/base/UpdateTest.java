package com.ellano.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.GuideActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A newer release on the server: the start screen offers it, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The query sets the code, a name of code plus ".0", and forced as 1 or 0. For example,
     * versionCode 2 gives the name "2.0", which the test then finds in the dialog text "新版本 2.0"
     * and in the file name ellano-2.0.apk.
     */
    private StartActivity startWithRelease(int versionCode, boolean forced) throws Exception {
        Ui.server();
        Ui.serverGet("/_stub/release?v=" + versionCode + "&name=" + versionCode + ".0&forced=" + (forced ? 1 : 0));
        StartActivity start = Ui.open(StartActivity.class);
        // The offer appears only after the server answers, so the test polls for the latest alert
        // dialog.
        Ui.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return start;
    }

    /** FileProvider keeps the roots it resolved in a static cache: each test has its own storage folders. */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is reached by reflection. Clearing it lets
        // FileProvider resolve its roots again for this test's storage folders.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void restoreRelease() {
        // Runs after every test, even one that failed, so the next test starts from release 1
        // rather than the one this test set.
        Ui.serverGet("/_stub/release?v=1&name=1.0&forced=0");
    }

    @Test
    public void onMobileDataTheUpdateIsAskedAgainThenDownloadsInTheServiceAndTheAppGoesOn() throws Exception {
        StartActivity start = startWithRelease(2, false);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本 2.0", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        // In an optional update the negative button is visible, so the update can be put off.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.negativeButton).getVisibility());
        Ui.click(offer.findViewById(R.id.positiveButton));

        // no Wi-Fi: asked whether to go on over mobile data
        AlertDialog network = ShadowAlertDialog.getLatestAlertDialog();
        // With no Wi-Fi set up in this test, confirming shows a second, separate dialog that asks
        // about mobile data.
        assertTrue(network != offer && network.isShowing());
        Ui.click(network.findViewById(R.id.positiveButton));

        // Only the service intent is captured here. The download itself is run later by building
        // the service from this intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Each poll idles 200 ms so delayed work can run until the start screen finishes.
        Ui.until(() -> {
            Ui.idle(200);
            return start.isFinishing();
        });
        // the current version is recorded when the download starts, so the app goes on to the main screen
        assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());

        // Builds DownloadService from the captured intent and delivers one start command (flags 0,
        // start id 1). The service downloads the file and then starts the installer, which is
        // polled for next.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Intent[] installer = new Intent[1];
        Ui.until(() -> (installer[0] = Ui.started()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The file is handed over as a content URI through FileProvider, which is why the
        // provider's root cache is cleared before each test.
        assertEquals("content://com.ellano.app.fileprovider/download/ellano-2.0.apk", installer[0].getData().toString());
    }

    @Test
    public void aForcedUpdateOnWifiCannotBePutOffAndDownloadsWithProgress() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so confirming goes straight to the download with no
        // mobile-data question.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StartActivity start = startWithRelease(3, true);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // A forced update hides the negative button, so the user cannot put it off.
        assertEquals(View.GONE, offer.findViewById(R.id.negativeButton).getVisibility());
        Ui.click(offer.findViewById(R.id.positiveButton));

        // The dialog shown after confirming is the progress dialog. Its status text is read only
        // once the installer has been started.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        Intent[] installer = new Intent[1];
        Ui.until(() -> (installer[0] = Ui.started()) != null);
        assertEquals("content://com.ellano.app.fileprovider/download/ellano-3.0.apk", installer[0].getData().toString());
        assertEquals("下载完成", ((TextView) progress.findViewById(R.id.statusTV)).getText().toString());
        assertTrue(start.isFinishing());
    }
    @Test
    public void theInstalledNewVersionShowsTheGuideOnceMore() throws Exception {
        Ui.server();
        // The stored lastVersion is 1 while the installed versionCode is set to 2, so the start
        // screen sees a version change.
        SpUtils.getInstance("ellano").putInt2("lastVersion", 1);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // The first start shows the guide. The second goes straight to the main screen, so the
        // guide shows only once per version.
        assertEquals(GuideActivity.class.getName(), nextScreen());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    /**
     * Opens the start screen and polls, idling 200 ms each time, until some activity is started,
     * then returns that activity's class name.
     */
    private static String nextScreen() {
        Ui.open(StartActivity.class);
        Intent[] next = new Intent[1];
        Ui.until(() -> {
            Ui.idle(200);
            return (next[0] = Ui.started()) != null;
        });
        return next[0].getComponent().getClassName();
    }
}
