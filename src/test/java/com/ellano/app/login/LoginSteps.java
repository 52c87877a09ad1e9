package com.ellano.app.login;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.bean.User;
import com.ellano.app.user.UserStorage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test support for the account screens: logging in as a user does, and what a user reads from their SMS. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** Logs the seeded user 13800138000 / 123456 in through the login screen. */
    public static User login() {
        return login("13800138000", "123456");
    }

    /**
     * Logs in through NewLoginActivity as a user does (password login: switch to it, type the
     * phone and password, tap login) and waits until the screen closes. The program has then
     * stored the user (UserStorage, "userInfo" preferences) and holds the session cookie. The
     * screen the login opens next (MainActivity) is taken off the started-screens queue.
     */
    public static User login(String mobile, String password) {
        return login(Ui.open(NewLoginActivity.class), mobile, password);
    }

    /** The same on a login screen the program has opened (e.g. the me tab for a guest). */
    public static User login(NewLoginActivity screen, String mobile, String password) {
        Ui.click(screen, R.id.cutPswLoginTV);
        Ui.type(screen, R.id.mobile_edt, mobile);
        Ui.type(screen, R.id.pswET, password);
        Ui.click(screen, R.id.login_confirm);
        Ui.idle(300);
        try {
            Ui.until(screen::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("login of " + mobile + " failed: " + Ui.toast());
        }
        while (Ui.started() != null) {
            // drop the screen the login went on to
        }
        return UserStorage.getUser(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in through the older login (activity/LoginActivity, SMS code), which the older main
     * screen's me tab opens for a guest; the program then holds that login's session.
     */
    public static void olderLogin(com.ellano.app.activity.MainActivity main, String mobile) {
        Ui.click(main, R.id.main_personal);
        android.app.Activity login = Ui.next();
        Ui.type(login, R.id.mobile_edt, mobile);
        Ui.click(login, R.id.tv_get_code);
        Ui.untilShows(login, "s后再次获取");
        Ui.type(login, R.id.edit_vcode, smsCode(mobile));
        Ui.click(login, R.id.login_confirm);
    }

    /** The verify code the stand-in server last sent to the mobile (its SMS outbox). */
    public static String smsCode(String mobile) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://crm.shop.example/_stub/sms?mobile=" + mobile).openConnection();
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return reply.getAsJsonObject("data").get("code").getAsString();
            }
        } catch (Exception e) {
            throw new AssertionError("no SMS for " + mobile, e);
        }
    }
}
