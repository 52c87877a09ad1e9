package com.ellano.app.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.ellano.app.Ui;
import com.ellano.app.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older coupon list (nothing hosts it): a guest's list is refused, so it sends the person to log in. */
@RunWith(RobolectricTestRunner.class)
public class OlderCouponListTest {

    @Test
    public void aGuestIsSentToTheOlderLoginAfterTheListRefusesThem() {
        Ui.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CouponFragment()).commitNow();
        Ui.until(host::isFinishing);
        assertEquals("请先登录", Ui.toast());
        // each refusal tried to log in again with the stored account (there is none); the tenth gives up
        assertEquals(LoginActivity.class.getName(), Ui.started().getComponent().getClassName());
    }
}
