/*
 * Robolectric tests of the main screen's "me" tab. A guest tapping it is sent to login; once
 * logged in, a reopened main screen shows the user's nick and an amount. For a logged-in user,
 * each tab entry starts its screen, the footprint entry passes the user along, and the service
 * phone row offers the number once the call permission is allowed. openMain opens the main screen
 * and grants any permission it asked for.
 */
package com.ellano.app.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * Each test starts the server before any screen asks it for data.
     */
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void meTabAsksGuestToLogInThenShowsTheUser() {
        MainActivity main = openMain();
        Ui.click(main, R.id.main_personal);
        // The tap only starts the login screen; Ui.next opens it so the test can type into it.
        Activity login = Ui.next();
        assertTrue(login instanceof NewLoginActivity);
        LoginSteps.login((NewLoginActivity) login, "13800138000", "123456");

        // A new main screen is opened after login so that it reads the now logged-in user.
        MainActivity again = openMain();
        Ui.click(again, R.id.main_personal);
        Ui.untilShows(again, "小美");
        assertTrue(Ui.shows(again, "88.00"));
    }

    @Test
    public void meTabOpensThePersonalScreens() {
        LoginSteps.login();
        MainActivity main = openMain();
        Ui.click(main, R.id.main_personal);
        Ui.untilShows(main, "小美");
        // Each pair is a view id name and the class name under com.ellano.app that tapping it
        // should start.
        String[][] links = {
                {"backIB", "setting.SettingActivity"},
                {"user_head_img", "personal.PersonalDataActivity"},
                {"yijian", "help.HelpFeedbackActivity"},
                {"guanzhuproduct", "activity.AttentionProductActivity"},
                {"guanzhudianpu", "activity.AttentionStoreActivity"},
                {"useful_addresses", "address.AddressManageActivity"},
                {"getCouponsRL", "activity.GetCouponsCenterActivity"},
                {"maoliang", "catfood.CatFoodCenterActivity"},
                {"coupon1", "activity.CouponsActivity"},
                {"qianbao", "walletcenter.WalletCenterActivity"},
                {"zuji", "activity.PersonalCenterActivity"},
        };
        for (String[] link : links) {
            // Ids are looked up by name at run time, so the table can stay plain strings.
            Ui.click(main, main.getResources().getIdentifier(link[0], "id", main.getPackageName()));
            Intent started = Ui.started();
            // The id name is the assertion message, so a failure names the entry that started the
            // wrong screen.
            assertEquals(link[0], "com.ellano.app." + link[1], started.getComponent().getClassName());
        }
        Ui.click(main, R.id.zuji);
        // The footprint entry passes the whole user as a serializable "userInfo" extra.
        assertEquals("小美", ((com.ellano.app.bean.User) Ui.started().getSerializableExtra("userInfo")).nick);

        Ui.click(main, R.id.servicePhoneRL); // allowed to call, the service phone is offered
        Ui.allowPermissions(main);
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("400-000-0000"));
    }

    /**
     * The main screen as the launcher leads to it on a later start: the person allows the location
     * permissions it asks for, the location stand-in reports the city, and the main screen shows
     * its tabs.
     */
    public static MainActivity openMain() {
        // Only set when unset, so a city chosen earlier in the test is kept.
        if (System.getProperty("ellano.location.city") == null) System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        // Null when the screen asked for no permission, and then nothing is granted.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // The result is delivered by hand, and a new int array is all zeros, which is
            // PackageManager.PERMISSION_GRANTED for each permission; for two requested permissions
            // it reports two grants.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            // Lets the work the grant triggers run before the screen is used.
            Ui.idle();
        }
        return main;
    }
}
