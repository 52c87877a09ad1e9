package com.ellano.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ellano.app.R;
import com.ellano.app.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WeChat sign-in goes through the WeChat open SDK, which answers here that WeChat is not installed. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void weChatLoginWithoutWeChat() {
        NewLoginActivity screen = Ui.open(NewLoginActivity.class);
        Ui.click(screen, R.id.weiChatTV);
        assertEquals("没有安装微信", Ui.toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bindingPhoneAsksForCodeThenWeChat() {
        Intent intent = new Intent().putExtra("nickname", "小明");
        BindingPhoneActivity screen = Ui.open(BindingPhoneActivity.class, intent);
        assertTrue(Ui.shows(screen, "您好，小明，请绑定手机号"));
        Ui.type(screen, R.id.mobile_edt, "13800138000");
        Ui.click(screen, R.id.confirm);
        assertEquals("请输入验证码", Ui.toast());

        Ui.click(screen, R.id.get_security_code);
        Ui.until(() -> "验证码已发送".equals(Ui.toast()));
        Ui.type(screen, R.id.verifyET, LoginSteps.smsCode("13800138000"));
        Ui.click(screen, R.id.confirm);
        assertEquals("没有安装微信", Ui.toast());
    }
}
