/*
 * Covers the WeChat sign-in paths of NewLoginActivity and BindingPhoneActivity, with the server
 * started before each test. Without WeChat, a tap ends in a toast. For the full path, weChatGrants
 * builds the SDK's SendAuth.Resp, sends it through MMessageActV2 to the app's package, and brings
 * up the screen that the send starts. A new WeChat user is led to bind a phone with an SMS code,
 * and a second grant then completes the sign-in, so the stored user carries that phone.
 */
package com.ellano.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.user.UserStorage;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat sign-in goes through the WeChat open SDK, which answers here that WeChat is not installed;
 * where a test needs WeChat's answer, it does WeChat's part (weChatGrants).
 */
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
        // Asserted with no wait, so the install check happens on the click itself.
        assertEquals("没有安装微信", Ui.toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bindingPhoneAsksForCodeThenWeChat() {
        Intent intent = new Intent().putExtra("nickname", "小明");
        BindingPhoneActivity screen = Ui.open(BindingPhoneActivity.class, intent);
        assertTrue(Ui.shows(screen, "您好，小明，请绑定手机号"));
        Ui.type(screen, R.id.mobile_edt, "13800138000");
        // Confirming without a code is refused on the spot, with no wait for a reply.
        Ui.click(screen, R.id.confirm);
        assertEquals("请输入验证码", Ui.toast());

        Ui.click(screen, R.id.get_security_code);
        Ui.until(() -> "验证码已发送".equals(Ui.toast()));
        Ui.type(screen, R.id.verifyET, LoginSteps.smsCode("13800138000"));
        Ui.click(screen, R.id.confirm);
        // With a valid code, confirming goes on to ask WeChat, which is absent here, so the same
        // toast as on the login screen appears.
        assertEquals("没有安装微信", Ui.toast());
    }

    @Test
    public void backFromBindingPhoneClosesItForTheLoginScreen() {
        BindingPhoneActivity screen = Ui.open(BindingPhoneActivity.class, new Intent().putExtra("nickname", "小明"));
        Ui.click(screen, R.id.backIB);
        // Back starts the login screen and closes the binding screen.
        assertEquals(NewLoginActivity.class.getName(), Ui.started().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatAnswerBindsANewWeChatUserAndSignsThemIn() {
        NewLoginActivity login = Ui.open(NewLoginActivity.class);
        Ui.click(login, R.id.weiChatTV);
        // The granted code leads to BindingPhoneActivity; with no nickname given, the greeting
        // uses a default name.
        weChatGrants("wx-code-1");
        Activity binding = Ui.next();
        assertTrue(binding instanceof BindingPhoneActivity);
        assertTrue(Ui.shows(binding, "您好，微信用户"));

        Ui.type(binding, R.id.mobile_edt, "13800138000");
        Ui.click(binding, R.id.get_security_code);
        Ui.until(() -> "验证码已发送".equals(Ui.toast()));
        Ui.type(binding, R.id.verifyET, LoginSteps.smsCode("13800138000"));
        Ui.click(binding, R.id.confirm);
        // Confirming the phone asks WeChat again; the second grant carries the same code, and the
        // binding screen then finishes.
        weChatGrants("wx-code-1");
        Ui.until(binding::isFinishing);
        assertEquals("13800138000", UserStorage.getUser(RuntimeEnvironment.getApplication()).getMobile());
    }

    /** WeChat's part: the user grants the sign-in, and WeChat opens the app's WXEntryActivity with the code. */
    private static void weChatGrants(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        // The bundle holds the response's own fields plus the SDK's token key, in the shape of a
        // message WeChat sends.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The sendresp content marks the message as a response rather than a request.
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Ui.next() brings up the screen the send started, so its handling of the answer runs
        // before the caller continues.
        Ui.next();
    }
}
