/*
 * Walks the forgotten-password path from the login screen. It switches to password login, opens
 * the reset screen, verifies the mobile number by code, then sets a new password on the screen
 * that follows. A wrong code and a mismatched confirmation are each refused before the success
 * path runs. A fresh login screen then rejects the old password, and LoginSteps logs in with the
 * new one.
 */
package com.ellano.app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.login.NewLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Uses the stand-in's user 13700137000 (123456), which no other test logs in with. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void verifyCodeThenNewPassword() {
        NewLoginActivity login = Ui.open(NewLoginActivity.class);
        Ui.click(login, R.id.cutPswLoginTV);
        Ui.click(login, R.id.resetPasswordTV);
        Activity reset = Ui.next();
        // Ui.next gives the screen the tap started, and it must be the reset screen.
        assertTrue(reset instanceof ResetPswActivity);
        Ui.type(reset, R.id.mobile_edt, "13700137000");
        Ui.click(reset, R.id.get_security_code);
        Ui.until(() -> "验证码已发送".equals(Ui.toast()));
        Ui.type(reset, R.id.verifyET, "000000");
        Ui.click(reset, R.id.confirmTV);
        Ui.idle(300);
        Ui.until(() -> "验证码错误".equals(Ui.toast()));

        Ui.type(reset, R.id.verifyET, LoginSteps.smsCode("13700137000"));
        Ui.click(reset, R.id.confirmTV);
        Ui.idle(300);
        // Only the right code leads on to the new-password screen.
        Activity setNew = Ui.next();
        assertTrue(setNew instanceof SetNewPswActivity);
        Ui.type(setNew, R.id.setPswET, "654321");
        Ui.type(setNew, R.id.confirmPswET, "654320");
        Ui.click(setNew, R.id.confirmTV);
        // 654320 differs from 654321 in its last digit, and this is refused at once without any
        // wait.
        assertEquals("两次输入的密码不一致", Ui.toast());
        Ui.type(setNew, R.id.confirmPswET, "654321");
        Ui.click(setNew, R.id.confirmTV);
        Ui.idle(300);
        // Success finishes the screen, so the toast is read only after finishing has begun.
        Ui.until(setNew::isFinishing);
        assertEquals("密码已重置", Ui.toast());

        NewLoginActivity again = Ui.open(NewLoginActivity.class);
        Ui.click(again, R.id.cutPswLoginTV);
        Ui.type(again, R.id.mobile_edt, "13700137000");
        Ui.type(again, R.id.pswET, "123456");
        Ui.click(again, R.id.login_confirm);
        Ui.idle(300);
        Ui.until(() -> "密码错误".equals(Ui.toast()));
        // A refused login leaves the login screen open, and the old password 123456 no longer
        // works.
        assertFalse(again.isFinishing());
        assertEquals("13700137000", LoginSteps.login("13700137000", "654321").getMobile());
    }
}
