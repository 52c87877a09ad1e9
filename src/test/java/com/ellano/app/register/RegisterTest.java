/*
 * Drives the registration screen under Robolectric, with Ui.server() called before each test. One
 * test walks the verification-code path from start to finish: it requests a code, is refused with
 * a wrong one, registers with the code LoginSteps.smsCode reports, dismisses the success dialog
 * and logs in. The other test checks that a password shorter than six characters is refused.
 */
package com.ellano.app.register;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void registerWithVerifyCode() {
        RegisterActivity register = Ui.open(RegisterActivity.class);
        Ui.type(register, R.id.mobile_edt, "13900139001");
        Ui.click(register, R.id.get_security_code);
        Ui.until(() -> "验证码已发送".equals(Ui.toast()));
        Ui.type(register, R.id.setPswET, "abc123");
        Ui.type(register, R.id.verifyET, "000000");
        Ui.click(register, R.id.registerTV);
        Ui.idle(300);
        // The code 000000 is refused. The idle before polling gives the reply time to raise the
        // error toast.
        Ui.until(() -> "验证码错误".equals(Ui.toast()));

        Ui.type(register, R.id.verifyET, LoginSteps.smsCode("13900139001"));
        Ui.click(register, R.id.registerTV);
        Ui.idle(300);
        Ui.until(() -> {
            Ui.idle(100);
            // The dialog appears only after the reply. Its content view must exist before its text
            // is read, so each round idles a little and checks both.
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.contentTV) != null;
        });
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("注册成功", ((TextView) success.findViewById(R.id.contentTV)).getText().toString());
        Ui.click(success.findViewById(R.id.confirmBt));
        // Logging in with abc123 proves that the account now exists under this mobile number.
        assertEquals("13900139001", LoginSteps.login("13900139001", "abc123").getMobile());
    }

    @Test
    public void shortPasswordIsRefused() {
        RegisterActivity register = Ui.open(RegisterActivity.class);
        Ui.type(register, R.id.mobile_edt, "13900139002");
        Ui.type(register, R.id.verifyET, "123456");
        Ui.type(register, R.id.setPswET, "abc");
        Ui.click(register, R.id.registerTV);
        // Asserted straight after the click with no wait, so the three-character password must be
        // refused at once.
        assertEquals("密码不能少于6位", Ui.toast());
    }
}
