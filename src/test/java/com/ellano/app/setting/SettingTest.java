/*
 * Runs the settings screen after a login and covers cache size and clearing, the disclaimer page,
 * and logging out. A file of 1024 × 1024 bytes written into pic_caches on external storage must
 * read as 1.00MB. Confirming the clear dialog brings it to 0.00MB. Logging out must finish the
 * screen, start the login screen and leave neither a login flag nor a stored user. After that, the
 * personal tab on a fresh main screen also leads to login.
 */
package com.ellano.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.personal.PersonalCenterTest;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void clearCacheShowDisclaimerAndLogOut() throws Exception {
        LoginSteps.login();
        File pictures = new File(Environment.getExternalStorageDirectory(), "pic_caches");
        pictures.mkdirs();
        try (RandomAccessFile cached = new RandomAccessFile(new File(pictures, "1.jpg"), "rw")) {
            // 1048576 bytes shows as 1.00MB, so the size is counted in units of 1024 × 1024 with
            // two decimals.
            cached.setLength(1024 * 1024);
        }
        SettingActivity settings = Ui.open(SettingActivity.class);
        Ui.untilShows(settings, "1.00MB");

        Ui.click(settings, R.id.clearCacheLL);
        // Nothing is cleared until the confirm button in the dialog is tapped.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBt));
        Ui.idle(300);
        Ui.until(() -> "缓存已清除".equals(Ui.toast()));
        Ui.untilShows(settings, "0.00MB");

        Ui.click(settings, R.id.disclaimerTV);
        // Ui.started hands back the intent rather than a screen. Its url extra is checked, and the
        // page is then opened from that same intent.
        Intent disclaimer = Ui.started();
        assertEquals(ApiUrls.DISCLAIMER_URL, disclaimer.getStringExtra("url"));
        DisclaimerActivity page = Ui.open(DisclaimerActivity.class, disclaimer);
        assertTrue(Ui.shows(page, "免责声明"));

        Ui.click(settings, R.id.logoutBt);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmBt));
        Ui.idle(300);
        Ui.until(settings::isFinishing);
        assertEquals(NewLoginActivity.class.getName(), Ui.started().getComponent().getClassName());
        assertFalse(LoginUtils.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(null, UserStorage.getUser(RuntimeEnvironment.getApplication()));

        // With no user stored, the personal tab must send the user to login instead of showing the
        // personal page.
        MainActivity main = PersonalCenterTest.openMain();
        Ui.click(main, R.id.main_personal);
        assertEquals(NewLoginActivity.class.getName(), Ui.started().getComponent().getClassName());
    }
}
