package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.bean.User;
import com.ellano.app.login.LoginSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older personal screens, which nothing opens any more: opened from their intents. Uses the
 * stand-in's user 13700137002 (小芳, 女, 1995-05-05), which only these tests change.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPersonalScreensTest {
    @Before
    public void server() {
        Ui.server();
    }

    @Test
    public void sexAndBirthdayAreSaved() {
        LoginSteps.login("13700137002", "123456");
        SexActivity sex = Ui.open(SexActivity.class, new Intent().putExtra("user_sex", "0"));
        Ui.click(sex, R.id.iv_sex_man);
        Ui.click(sex, R.id.save);
        Ui.until(sex::isFinishing);

        ModifyBirthDayActivity birthday = Ui.open(ModifyBirthDayActivity.class, new Intent().putExtra("user_birth", "1995-05-05"));
        ((DatePicker) birthday.findViewById(R.id.dpPicker)).updateDate(1996, 6, 7);
        assertTrue(Ui.shows(birthday, "1996-07-07"));
        Ui.click(birthday, R.id.save);
        Ui.until(birthday::isFinishing);

        User reloaded = LoginSteps.login("13700137002", "123456");
        assertEquals("1", reloaded.sex);
        assertEquals("1996-07-07", reloaded.birthday);
    }

    /** After the older login, the older nickname screen shows its own views, saves the nick and the older me tab shows it. */
    @Test
    public void afterTheOlderLoginTheNicknameIsSavedAndShownOnTheOlderMeTab() {
        MainActivity main = Ui.open(MainActivity.class);
        LoginSteps.olderLogin(main, "13700137002");
        Ui.untilShows(main, "小芳");
        ModifyNickActivity nick = Ui.open(ModifyNickActivity.class, new Intent().putExtra("user_nick", "小雯"));
        assertEquals("[返回, 小雯, 保存]", Ui.texts(nick.getWindow().getDecorView()).toString());
        Ui.type(nick, R.id.name_edt, "");
        Ui.click(nick, R.id.save);
        assertEquals("昵称不能为空", Ui.toast());
        Ui.type(nick, R.id.name_edt, "雯雯子");
        Ui.click(nick, R.id.save);
        Ui.until(nick::isFinishing);
        assertEquals("保存成功", Ui.toast());
        Ui.untilShows(main, "雯雯子");
        assertEquals("雯雯子", LoginSteps.login("13700137002", "123456").nick);
    }

    @Test
    public void personalCenterActivityShowsItsPages() {
        PersonalCenterActivity footprint = Ui.open(PersonalCenterActivity.class, new Intent().putExtra("fragment_type", 12));
        assertEquals(FootprintActivity.class.getName(), Ui.started().getComponent().getClassName());
        assertTrue(footprint.isFinishing());

        PersonalCenterActivity balance = Ui.open(PersonalCenterActivity.class, new Intent().putExtra("fragment_type", 2));
        assertTrue(Ui.shows(balance, "账户余额"));
        Ui.fragment(balance, com.ellano.app.fragment.AccountBalanceFragment.class);

        // a type with no page of its own (0, the Me tab's fallback): the screen closes
        assertTrue(Ui.open(PersonalCenterActivity.class, new Intent().putExtra("fragment_type", 0)).isFinishing());

        Ui.open(PersonalInfoActivity.class);
        Ui.open(ModifyProfessionActivity.class);
    }

    /** The older me tab (of the older main screen): 应用信息 and 优惠券 open their pages. */
    @Test
    public void olderMeTabOpensAppInfoAndCoupons() {
        MainActivity main = Ui.open(MainActivity.class);
        Ui.click(main, R.id.main_personal);
        while (Ui.started() != null) {
            // a guest: the tab sends them to log in
        }
        Ui.click(main.mPersonalCenter.getView().findViewById(R.id.application_information));
        assertTrue(Ui.shows(Ui.next(), "免责声明"));
        Ui.click(main.mPersonalCenter.getView().findViewById(R.id.coupon));
        Activity coupons = Ui.next();
        Ui.fragment((PersonalCenterActivity) coupons, com.ellano.app.fragment.CouponFragment.class);
        assertTrue(coupons.findViewById(R.id.coupon_listview).isShown());
        // a guest's list is refused until the page gives up (OlderCouponListTest)
        Ui.until(coupons::isFinishing);
    }
}
