/*
 * Older account screens are opened directly, with the server started before each test. Login and
 * registration each request an SMS code, read it through waitForSms, and then check LoginUtils'
 * login state. Login is run on a recreated activity and also checks that its code countdown stops
 * once the screen is destroyed. The remaining tests cover bind-mobile validation, the Weibo
 * sign-in failure toast, and a loop that opens the empty screens.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.cache.UserInfoCache;
import com.ellano.app.fragment.RegisterFragment;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The older account screens, which nothing opens any more: opened from their intents. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountScreensTest {
    /**
     * Runs before each test, so every screen here talks to the server.
     */
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void loginFragmentLogsInWithSmsCode() throws Exception {
        // After setup the activity is recreated. The controller's get then returns the new
        // instance, so the flow runs on it.
        ActivityController<LoginActivity> opened = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.recreate(); // as after a rotation
        LoginActivity screen = opened.get();
        // Ten digits are rejected with a toast before any code is requested.
        Ui.type(screen, R.id.mobile_edt, "1380013800");
        Ui.click(screen, R.id.login_confirm);
        assertEquals("请输入正确的账号", Ui.toast());

        Ui.type(screen, R.id.mobile_edt, "13800138000");
        Ui.click(screen, R.id.tv_get_code);
        String code = waitForSms("13800138000");
        Ui.type(screen, R.id.edit_vcode, code);
        Ui.click(screen, R.id.login_confirm);
        Ui.until(screen::isFinishing);
        assertTrue(LoginUtils.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals("小美", UserInfoCache.getUser(RuntimeEnvironment.getApplication()).nick);

        // The countdown view is kept after login so its text can still be read once the activity
        // has been destroyed.
        TextView countdown = screen.findViewById(R.id.tv_get_code);
        opened.pause().stop().destroy();
        // These are real-time sleeps. 50 ms lets a tick posted before destruction run. 1100 ms is
        // over a second, so a countdown still running would change the text.
        Thread.sleep(50);
        Ui.idle(); // a tick sent before the screen closed
        String shown = countdown.getText().toString();
        Thread.sleep(1100);
        Ui.idle();
        assertEquals(shown, countdown.getText().toString()); // the code's countdown ended with the screen
    }

    @Test
    public void registerFragmentFromTheLoginFragment() {
        LoginActivity screen = Ui.open(LoginActivity.class);
        // The register link swaps in RegisterFragment. A three-character password is refused
        // before any code is sent.
        Ui.click(screen, R.id.tv_register);
        Ui.fragment(screen, RegisterFragment.class);
        Ui.type(screen, R.id.mobile_edt, "13900139003");
        Ui.type(screen, R.id.pass_edit, "abc");
        Ui.click(screen, R.id.get_security_code);
        assertEquals("密码长度至少6位~", Ui.toast());

        Ui.type(screen, R.id.pass_edit, "abc123");
        Ui.click(screen, R.id.get_security_code);
        Ui.type(screen, R.id.security_code_edit, waitForSms("13900139003"));
        Ui.click(screen, R.id.register_confirm);
        // Success is read from the latest dialog's text, not from a toast.
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册成功！"));
        assertTrue(LoginUtils.isLogin(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void bindMobileChecksTheNumber() {
        BindMobileActivity screen = Ui.open(BindMobileActivity.class);
        // The empty number, the malformed number and finally the valid number each take a
        // different branch. Only the valid number starts ValidateMobileActivity, carrying the
        // mobile extra.
        Ui.click(screen, R.id.bind_mobile_btn);
        assertEquals("请输入手机号", Ui.toast());
        Ui.type(screen, R.id.mobile_edt, "12345");
        Ui.click(screen, R.id.bind_mobile_btn);
        assertEquals("输入的手机号格式错误", Ui.toast());
        Ui.type(screen, R.id.mobile_edt, "13800138000");
        Ui.click(screen, R.id.bind_mobile_btn);
        Intent validate = Ui.started();
        assertEquals(ValidateMobileActivity.class.getName(), validate.getComponent().getClassName());
        assertEquals("13800138000", validate.getStringExtra("mobile"));
        Ui.open(ValidateMobileActivity.class, validate);
    }

    @Test
    public void weiboSignInFailsWithoutTheWeiboClient() {
        Ui.open(WBAuthActivity.class);
        // a late reply to an earlier screen may toast first
        Ui.until(() -> "认证异常Weibo client is not installed".equals(Ui.toast()));
        assertEquals("认证异常Weibo client is not installed", Ui.toast());
    }

    @Test
    public void emptyOlderScreensOpen() {
        Class<?>[] screens = {ThirdLoginActivity.class, JumpThirdLoginActivity.class, RegisterActivity.class,
                ResetPasswordActivity.class, ModifyPasswordActivity.class};
        for (Class<?> screen : screens) {
            // A visible decor view is taken as evidence that the screen was created without
            // throwing.
            Activity shown = Ui.open(screen.asSubclass(Activity.class));
            assertEquals(View.VISIBLE, shown.getWindow().getDecorView().getVisibility());
        }
    }

    /**
     * LoginSteps.smsCode throws an AssertionError until a code exists for the number, and the
     * lambda turns that into false. Once a call succeeds, the code is read again and returned.
     * Other exceptions are not caught.
     */
    private static String waitForSms(String mobile) {
        Ui.until(() -> {
            try {
                LoginSteps.smsCode(mobile);
                return true;
            } catch (AssertionError e) {
                return false;
            }
        });
        return LoginSteps.smsCode(mobile);
    }
}
