package com.ellano.app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void verifyCodeThenNewPassword() {
        ResetPswActivity reset = Ui.open(ResetPswActivity.class);
        Ui.type(reset, R.id.mobile_edt, "13800138000");
        Ui.click(reset, R.id.get_security_code);
        Ui.until(() -> Ui.toast() != null);
        assertEquals("验证码已发送", Ui.toast());
        Ui.type(reset, R.id.verifyET, LoginSteps.smsCode("13800138000"));
        Ui.click(reset, R.id.confirmTV);
        Ui.idle(300);
        Activity setNew = Ui.next();
        assertTrue(setNew instanceof SetNewPswActivity);
        Ui.type(setNew, R.id.setPswET, "654321");
        Ui.type(setNew, R.id.confirmPswET, "654321");
        Ui.click(setNew, R.id.confirmTV);
        Ui.idle(300);
        Ui.until(setNew::isFinishing);
        assertEquals("密码已重置", Ui.toast());
    }
}
