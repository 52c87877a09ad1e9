/*
 * Checks the store detail screen: its head, product classes, introduction and appraisal tabs, the
 * follow button, and a salon whose classes come as an object. open starts the screen with a
 * storeId extra and waits until the name is actually in view. Screens.onScreen draws a frame and
 * keeps only texts inside the visible area, so pager pages scrolled away do not count. The follow
 * tests log in first and end with their store unfollowed again. Each store id from 102 to 105
 * serves just one test.
 */
package com.ellano.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {
    @Before
    public void server() {
        Ui.server();
    }

    private static NewStoreDetailActivity open(int storeId, String name) {
        NewStoreDetailActivity store = Ui.open(NewStoreDetailActivity.class, new Intent().putExtra("storeId", storeId));
        Screens.untilOnScreen(store, name);
        return store;
    }

    /** Job, from the home's recommended stylists: the store's head, products by class, introduction, appraisals. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void storeShowsItsHeadProductsByClassIntroductionAndAppraisals() {
        MainActivity main = Screens.home();
        // The row holding the stylist 李雅 in home's recommended list leads to this store.
        Ui.click(Screens.row(main, "李雅"));
        NewStoreDetailActivity store = (NewStoreDetailActivity) Ui.next();
        Screens.untilOnScreen(store, "小雅化妆工作室");
        // Each area is followed by 、, the last one included.
        Screens.untilOnScreen(store, "朝阳区 三里屯、朝阳区 国贸、");
        List<String> head = Screens.onScreen(store);
        // The list shown is the failure message, so a miss reports what was in view.
        assertTrue(head.toString(), head.containsAll(Arrays.asList("小雅化妆工作室", "高级化妆师", "98%")));
        // a visitor who is not logged in gets no follow button
        assertEquals(View.GONE, store.findViewById(R.id.attentionIV).getVisibility());

        Screens.untilOnScreen(store, "新娘跟妆");
        Ui.click(Screens.withText(store, "美睫"));
        Screens.untilOnScreen(store, "浓密款嫁接睫毛");
        // Choosing the 美睫 class replaces the listed products, so 新娘跟妆 must leave the screen.
        assertFalse(Screens.onScreen(store).contains("新娘跟妆"));

        Ui.click(Screens.withText(store, "介绍"));
        Screens.untilOnScreen(store, "专注新娘妆与日常妆五年。");
        Ui.click(Screens.withText(store, "评价"));
        Screens.untilOnScreen(store, "还可以，晚到了一会儿。");
    }

    /** Job: follow and unfollow show at once, and again when the store is opened anew. */
    @Test
    public void followAndUnfollowShowAtOnceAndAfterAReload() {
        LoginSteps.login();
        NewStoreDetailActivity store = open(105, "珠江美妆");
        // onScreen compares whole texts, so contains("关注") matches the button only while it reads
        // exactly 关注, never 已关注.
        Screens.untilOnScreen(store, "关注");
        Ui.click(store, R.id.attentionIV);
        Ui.until(() -> "关注成功".equals(Ui.toast()));
        // The new state shows at once, with no reload.
        assertTrue(Screens.onScreen(store).contains("已关注"));

        // Reopening the store proves the follow was kept and is not just the button's local state.
        store = open(105, "珠江美妆");
        Screens.untilOnScreen(store, "已关注");
        Ui.click(store, R.id.attentionIV);
        Ui.until(() -> "已取消关注".equals(Ui.toast()));
        assertTrue(Screens.onScreen(store).contains("关注"));

        store = open(105, "珠江美妆");
        Screens.untilOnScreen(store, "关注");
    }

    /** A store followed meanwhile on another page: the server refuses, and the button goes back. */
    @Test
    public void followingAStoreAlreadyFollowedFailsAndTheButtonGoesBack() {
        LoginSteps.login();
        NewStoreDetailActivity first = open(102, "王晴美睫");
        // Both screens load while the store is unfollowed, so the second still offers 关注 after the
        // first follows.
        NewStoreDetailActivity second = open(102, "王晴美睫");
        Screens.untilOnScreen(second, "关注");
        Ui.click(first, R.id.attentionIV);
        Ui.until(() -> "关注成功".equals(Ui.toast()));

        Ui.click(second, R.id.attentionIV);
        Ui.until(() -> "关注失败".equals(Ui.toast()));
        // After the refusal, the second screen's button text returns to 关注 instead of staying 已关注.
        assertEquals("关注", ((android.widget.TextView) second.findViewById(R.id.attentionIV)).getText().toString());

        // Unfollowing from the first screen leaves store 102 as it was at the start.
        Ui.click(first, R.id.attentionIV);
        Ui.until(() -> "已取消关注".equals(Ui.toast()));
    }

    /** A beauty salon sends its classes as an object: its services still list under "all". */
    @Test
    public void beautySalonListsItsServicesFromTheClassObject() {
        NewStoreDetailActivity salon = open(104, "悦颜美容院");
        Screens.untilOnScreen(salon, "深层补水护理");
        // 全部 and 推荐商品 show alongside the services, so the class object still produces an "all"
        // list.
        assertTrue(Screens.onScreen(salon).containsAll(Arrays.asList("全部", "推荐商品")));
    }

    /** An appraisal lights as many stars as its score and shows the store's reply under it. */
    @Test
    public void appraisalShowsItsStarsAndTheStoresReply() {
        NewStoreDetailActivity store = open(103, "沪上半永久");
        Ui.click(Screens.withText(store, "评价"));
        Screens.untilOnScreen(store, "颜色有点深。");
        // Only the appraisal fragment's own view is searched, so its texts and stars are not mixed
        // with other tabs.
        View appraisals = Ui.fragment(store, StoreAppraiseFragment.class).getView();
        assertTrue(Ui.texts(appraisals).contains("商家回复：抱歉，欢迎回来免费补色。"));
        assertEquals(View.VISIBLE, appraisals.findViewById(R.id.star1).getVisibility());
        // The unlit second star is INVISIBLE rather than GONE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, appraisals.findViewById(R.id.star2).getVisibility());
    }
}
