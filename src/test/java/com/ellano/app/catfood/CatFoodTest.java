/*
 * Drives the cat food screens from the "me" tab as a user who starts with 400 points. signIn taps
 * the sign-in row and waits until the dialog shows its streak text. The first test signs in twice
 * on the same day and checks that the total grows only once. The second opens the centre, its
 * paged records (including a failing load) and its explanation screen.
 */
package com.ellano.app.catfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;
import com.ellano.app.personal.MineSteps;
import com.ellano.app.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Cat food: signing in from the "me" tab adds to the total once a day; the centre, its records and its explanation. */
@RunWith(RobolectricTestRunner.class)
public class CatFoodTest {


    private static Dialog signIn(MainActivity main) {
        Ui.click(main, R.id.signInRL);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog fills in once the server answers, so the test polls for the streak text.
        MineSteps.waitFor(() -> Ui.texts(dialog.getWindow().getDecorView()).toString().contains("已经连续签到"));
        return dialog;
    }

    @Test
    public void signingInAddsCatFoodOnceADay() {
        MainActivity main = MineSteps.openMine();
        Dialog first = signIn(main);
        assertTrue(Ui.texts(first.getWindow().getDecorView()).contains("已经连续签到1天，累计获得猫粮5"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.maoliang).getVisibility());
        // 400 before signing in plus 5 for today gives 405.
        Ui.untilShows(main, "405"); // the "me" tab reloads the user: 400 before, 5 for today
        // The dialog's button opens the cat food centre with the new total and today's record.
        Ui.click(first.findViewById(R.id.but));
        Activity centre = Ui.next();
        assertTrue(Ui.shows(centre, "405"));
        Ui.untilShows(centre, "签到奖励");
        assertTrue(Ui.shows(centre, "+5"));

        // the same day again: the server keeps the total and the dialog shows no new reward
        Dialog again = signIn(main);
        // The streak text is the same as on the first sign-in; only the reward view is hidden.
        assertTrue(Ui.texts(again.getWindow().getDecorView()).contains("已经连续签到1天，累计获得猫粮5"));
        assertEquals(View.GONE, again.findViewById(R.id.maoliang).getVisibility());
        Ui.click(again.findViewById(R.id.but));
        assertTrue(Ui.shows(Ui.next(), "405"));
    }

    @Test
    public void theCentreOpensItsRecordsAndItsExplanation() {
        MainActivity main = MineSteps.openMine();
        // The centre is opened from the maoliang view on the "me" tab.
        Activity centre = MineSteps.open(main, R.id.maoliang);
        assertTrue(Ui.shows(centre, "猫粮中心"));
        assertTrue(Ui.shows(centre, "400"));

        Ui.click(centre, R.id.catFoodListLL);
        Activity records = Ui.next();
        Ui.untilShows(records, "注册赠送");
        assertTrue(Ui.shows(records, "+100"));
        Ui.untilShows(records, "没有更多了"); // the next page is empty: the list ends

        // CAT_FOOD_LIST is a mutable static, so it is saved here and restored in finally even if
        // the wait fails.
        String list = ApiUrls.CAT_FOOD_LIST;
        ApiUrls.CAT_FOOD_LIST = "http://crm.shop.example:9/catfood"; // the network fails
        try {
            Ui.click(centre, R.id.catFoodListLL);
            // When the records load fails, the list shows 加载失败.
            Ui.untilShows(Ui.next(), "加载失败");
        } finally {
            ApiUrls.CAT_FOOD_LIST = list;
        }

        Ui.click(centre, R.id.catFoodExplainTV);
        Activity explain = Ui.next();
        assertTrue(Ui.shows(explain, "猫粮使用说明"));
        assertTrue(Ui.shows(explain, "每天签到一次可获得猫粮"));
        // Back finishes only the explanation screen; the centre under it stays open.
        Ui.click(explain, R.id.backIB);
        assertTrue(explain.isFinishing());
        assertFalse(centre.isFinishing());
    }
}
