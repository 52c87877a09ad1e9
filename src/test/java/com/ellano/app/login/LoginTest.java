/*
 * Exercises NewLoginActivity against the server that Ui.server() starts before each test. It
 * covers password login and SMS-code login, each of which first fails on a wrong input. It also
 * covers where the screen goes after a login, and what the me tab does once the session cookie is
 * gone. Results are read from toasts through Ui.toast(), from started screens through
 * Ui.started(), and from LoginUtils.isLogin on the application context. LoginSteps supplies the
 * full login and reads the verify code the server recorded for a mobile.
 */
package com.ellano.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.bean.User;
import com.ellano.app.fragment.FaxianFragment;
import com.ellano.app.main.MainActivity;
import com.ellano.app.personal.PersonalCenterFragment;
import com.ellano.app.personal.PersonalCenterTest;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.LoginUtils;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void passwordLogin() {
        NewLoginActivity screen = Ui.open(NewLoginActivity.class);
        Ui.click(screen, R.id.cutPswLoginTV);
        Ui.type(screen, R.id.mobile_edt, "13800138000");
        Ui.type(screen, R.id.pswET, "wrong1");
        Ui.click(screen, R.id.login_confirm);
        Ui.idle(300);
        // The wrong password is rejected by the server, so the toast arrives asynchronously and is
        // polled for; the screen must stay open for a retry.
        Ui.until(() -> "密码错误".equals(Ui.toast()));
        assertFalse(screen.isFinishing());

        // A full login on a fresh screen with the seeded password.
        User user = LoginSteps.login();
        assertEquals("13800138000", user.getMobile());
        assertTrue(LoginUtils.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void quickLoginWithVerifyCode() {
        NewLoginActivity screen = Ui.open(NewLoginActivity.class);
        // Ten digits. The toast is asserted at once, with no wait, so the length check runs on the
        // click before any request.
        Ui.type(screen, R.id.mobile_edt, "1380013800");
        Ui.click(screen, R.id.get_security_code);
        assertEquals("请输入11位手机号", Ui.toast());

        Ui.type(screen, R.id.mobile_edt, "13800138000");
        Ui.click(screen, R.id.get_security_code);
        Ui.until(() -> "验证码已发送".equals(Ui.toast()));
        // A code other than the one sent; the real code is then fetched from the server's record
        // by smsCode.
        Ui.type(screen, R.id.verifyET, "000000");
        Ui.click(screen, R.id.login_confirm);
        Ui.idle(300);
        Ui.until(() -> "验证码错误".equals(Ui.toast()));

        Ui.type(screen, R.id.verifyET, LoginSteps.smsCode("13800138000"));
        Ui.click(screen, R.id.login_confirm);
        Ui.idle(300);
        Ui.until(screen::isFinishing);
        assertTrue(LoginUtils.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void afterLoginTheScreenReturnsWhereTheUserCameFrom() {
        // skipTag names the screen that sent the user to login. Coming from product detail, a
        // successful login only closes the screen and starts nothing, as assertNull checks.
        Intent fromProduct = new Intent().putExtra("skipTag", NewProductDetailActivity.class.getCanonicalName());
        NewLoginActivity screen = Ui.open(NewLoginActivity.class, fromProduct);
        Ui.click(screen, R.id.cutPswLoginTV);
        Ui.type(screen, R.id.mobile_edt, "13800138000");
        Ui.type(screen, R.id.pswET, "123456");
        Ui.click(screen, R.id.login_confirm);
        Ui.idle(300);
        Ui.until(screen::isFinishing);
        assertNull(Ui.started());

        NewLoginActivity fromDiscover = Ui.open(NewLoginActivity.class,
                new Intent().putExtra("skipTag", FaxianFragment.class.getCanonicalName()));
        // Backing out of a login opened for the discover tab starts MainActivity with fragmentType
        // 1 instead of only closing.
        fromDiscover.onBackPressed();
        Intent main = Ui.started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("fragmentType", 0));
    }

    @Test
    public void expiredSessionSendsTheMeTabToLogin() {
        // A full login stores the user; removing the cookies then leaves the app with a stored
        // user but a session the server rejects.
        LoginSteps.login();
        // the server no longer knows the session (the app's cookie is gone, as after a restart)
        OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
        MainActivity main = PersonalCenterTest.openMain();
        Ui.click(main, R.id.main_personal);
        Ui.until(() -> "请先登录".equals(Ui.toast()));
        Intent login = Ui.started();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(PersonalCenterFragment.class.getCanonicalName(), login.getStringExtra("skipTag"));
        // After the server's rejection, the app no longer counts as logged in.
        assertFalse(LoginUtils.isLogin(RuntimeEnvironment.getApplication()));
    }
}
