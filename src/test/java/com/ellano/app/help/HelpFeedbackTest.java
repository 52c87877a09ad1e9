/*
 * Exercises help and feedback as a logged-in user. openHelp() reaches the help screen through the
 * main screen's me tab, and each test walks one branch from there: the issue list and guide,
 * sending feedback, and complaints. A complaint needs a merchant chosen on TousujubaoActivity.
 * pickMerchant() opens that picker with the intent the complaint screen asked for and hands the
 * picker's result back through receiveResult. Dialogs are found through ShadowDialog, and small
 * helpers click list rows by position and tell which drawable marks a choice.
 */
package com.ellano.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.main.MainActivity;
import com.ellano.app.activity.TousuActivity;
import com.ellano.app.bean.User;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.ApiUrls;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Help and feedback: the common issues, feedback and complaints, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    /**
     * Every test starts with Ui.server(), before any login or screen.
     */
    @Before
    public void setUp() {
        Ui.server();
    }

    /** Help as a logged-in user reaches it: the main screen's me tab, then help and feedback. */
    private static HelpFeedbackActivity openHelp() {
        LoginSteps.login();
        // The location city is only set here if nothing in the same run has set it already, and
        // then it defaults to 广州市.
        if (System.getProperty("ellano.location.city") == null) System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        Ui.click(main, R.id.main_personal);
        // The help entry is only tapped once the me tab shows the logged-in user's name 小美.
        Ui.untilShows(main, "小美");
        Ui.click(main, R.id.yijian);
        return (HelpFeedbackActivity) Ui.next();
    }

    private static void clickRow(Activity screen, int position) {
        Ui.click(((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(position));
    }

    @Test
    public void helpListsTheCommonIssuesAndShowsOneWithItsAnswers() {
        HelpFeedbackActivity help = openHelp();
        Ui.untilShows(help, "优惠券与猫粮");
        // Position 2 opens the detail of the issue group 优惠券与猫粮, which must show its Q2 and A2
        // lines.
        clickRow(help, 2); // the header is row 0
        Activity detail = Ui.next();
        assertTrue(detail instanceof IssueDetailActivity);
        assertTrue(Ui.shows(detail, "优惠券与猫粮"));
        assertTrue(Ui.shows(detail, "Q2：猫粮是什么？"));
        assertTrue(Ui.shows(detail, "A2：签到和评价可获得猫粮"));

        Ui.click(help.findViewById(R.id.guideTV));
        Activity guide = Ui.next();
        assertEquals("新手指南", ((TextView) guide.findViewById(R.id.titleTV)).getText().toString());
        Ui.click(guide, R.id.backIB);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextRefused() throws Exception {
        HelpFeedbackActivity help = openHelp();
        Ui.click(help.findViewById(R.id.ideaFeedbackTV));
        Activity left = Ui.next();
        Ui.type(left, R.id.feedback_desc, "客服回复很及时");
        Dialog before = ShadowDialog.getLatestDialog();
        Ui.click(left, R.id.submit);
        Ui.click(left, R.id.backIB); // leaves before the answer: no dialog on the closed screen
        // Waits for the pending submit call to end. The unchanged latest dialog then shows that
        // the answer opened no dialog.
        Ui.untilCallsEnd();
        assertSame(before, ShadowDialog.getLatestDialog());

        Ui.click(help.findViewById(R.id.ideaFeedbackTV));
        Activity feedback = Ui.next();
        Ui.click(feedback, R.id.submit);
        // An empty description is refused with the 请输入内容 toast, and the screen stays open for the
        // next step.
        assertEquals("请输入内容", Ui.toast());

        Ui.type(feedback, R.id.feedback_desc, "预约时间能否更灵活一些");
        Ui.click(feedback, R.id.submit);
        Ui.until(() -> ShadowDialog.getLatestDialog() != null
                && Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功!"));
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog's 确定 button is found by its text, and tapping it finishes the feedback
        // screen.
        Ui.click(withText(done.getWindow().getDecorView(), "确定"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void complaintNeedsAMerchantAndAReasonThenIsSubmitted() throws Exception {
        Ui.click(openHelp().findViewById(R.id.complainTV));
        ComplainActivity complain = (ComplainActivity) Ui.next();
        Ui.click(complain, R.id.confirmBt);
        // With no merchant chosen, the merchant check fires first. The missing-reason check only
        // shows once a merchant is set.
        assertEquals("请选择商家", Ui.toast());

        TousujubaoActivity picker = pickMerchant(complain, 0);
        assertEquals("李雅", ((TextView) complain.findViewById(R.id.merchantTV)).getText().toString());
        Ui.click(complain, R.id.confirmBt);
        assertEquals("投诉举报原因不能为空", Ui.toast());

        // Reason row 1 is chosen. Ui.idle(300) gives the submit call time before the test waits
        // for the screen to finish with 投诉成功.
        clickRow(complain, 1);
        Ui.click(complain, R.id.confirmBt);
        Ui.idle(300);
        Ui.until(complain::isFinishing);
        assertEquals("投诉成功", Ui.toast());
    }

    /**
     * Collects the views under root whose text matches and returns the first one. It throws
     * IndexOutOfBoundsException when there is none.
     */
    private static android.view.View withText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Opens the merchant picker from the complaint screen, taps the row and returns the choice. */
    private static TousujubaoActivity pickMerchant(ComplainActivity complain, int row) {
        Ui.click(complain, R.id.selectStoreRL);
        // The request the complaint screen started for a result is taken from its shadow, and the
        // picker is opened with that same intent.
        Intent asked = shadowOf(complain).getNextStartedActivityForResult().intent;
        TousujubaoActivity picker = Ui.open(TousujubaoActivity.class, asked);
        Ui.untilShows(picker, "王晴");
        clickRow(picker, row);
        Ui.click(picker, R.id.submit);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the complaint screen through its
        // shadow. Row 0 puts 李雅 in merchantTV.
        shadowOf(complain).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void theMerchantPickerShowsTheChoiceMadeBeforeAndReasonsAreSingleChoice() throws Exception {
        LoginSteps.login();
        ComplainActivity complain = Ui.open(ComplainActivity.class);
        pickMerchant(complain, 1);
        Ui.click(complain, R.id.selectStoreRL);
        TousujubaoActivity again = Ui.open(TousujubaoActivity.class, shadowOf(complain).getNextStartedActivityForResult().intent);
        Ui.untilShows(again, "王晴");
        RecyclerView merchants = again.findViewById(R.id.recyclerView);
        // The reopened picker must mark row 1, the earlier choice, with the selected drawable, and
        // must not mark row 0. The wait allows for the mark being set after the list loads.
        Ui.until(() -> chosen(((android.widget.ImageView) merchants.getChildAt(1).findViewById(R.id.chooseIV)).getDrawable()));
        assertFalse(chosen(((android.widget.ImageView) merchants.getChildAt(0).findViewById(R.id.chooseIV)).getDrawable()));
        Ui.click(again, R.id.submit);
        assertTrue(again.isFinishing());

        // Tapping reason 0 and then reason 2 leaves only reason 2 marked, so the reasons are
        // single choice.
        clickRow(complain, 0);
        clickRow(complain, 2);
        RecyclerView reasons = complain.findViewById(R.id.recyclerView);
        assertFalse(chosen(((TextView) reasons.getChildAt(0).findViewById(R.id.contentTV)).getCompoundDrawables()[0]));
        assertTrue(chosen(((TextView) reasons.getChildAt(2).findViewById(R.id.contentTV)).getCompoundDrawables()[0]));
    }

    /**
     * Compares the resource id the drawable was created from, as its shadow records it, with
     * btn_choose_sel. Any other id counts as not chosen.
     */
    private static boolean chosen(android.graphics.drawable.Drawable mark) {
        return shadowOf(mark).getCreatedFromResId() == R.drawable.btn_choose_sel;
    }

    @Test
    public void aComplaintTheServerRefusesShowsItsReasonAndStays() throws Exception {
        LoginSteps.login();
        ComplainActivity complain = Ui.open(ComplainActivity.class);
        pickMerchant(complain, 0);
        clickRow(complain, 0);
        // the session runs out before the complaint is sent
        OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
        Ui.click(complain, R.id.confirmBt);
        Ui.idle(300);
        // The server's refusal shows 账号未登录 as a toast, and the complaint screen does not finish.
        Ui.until(() -> "账号未登录".equals(Ui.toast()));
        assertFalse(complain.isFinishing());
    }

    @Test
    public void olderComplaintScreenOpens() {
        // Only checks that the older complaint screen opens and does not finish at once.
        assertFalse(Ui.open(TousuActivity.class).isFinishing());
    }
}
