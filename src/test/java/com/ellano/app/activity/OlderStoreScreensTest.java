/*
 * Robolectric tests of the older store detail screen and three stylist screens, against the server
 * set up before each test. openStore opens the store with its id and link, finds the page's
 * WebView with page, fires onPageFinished by hand and waits for the calls that follow, which
 * answer the streets and follow state. The store test runs first as a guest, who is refused
 * following and sent to log in, and then after logging in, when the follow button toggles between
 * following and not.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OlderStoreScreensTest {
    @Before
    public void server() {
        Ui.server();
    }

    /**
     * Depth-first search of the view tree; returns the first WebView in child order, or null when
     * there is none.
     */
    private static WebView page(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = page(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the older store page on its link and lets the page finish loading, as the browser does, and its calls end. */
    private static StoreDetailActivity openStore() {
        StoreDetailActivity store = Ui.open(StoreDetailActivity.class, new Intent().putExtra("storeId", 103)
                .putExtra("adLink", "http://mm.shop.example/detail/shopping/103"));
        WebView web = page(store.getWindow().getDecorView());
        // Robolectric loads no real page, so the client's page-finished callback is invoked with
        // the last loaded address to start what the screen does after loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // the store's service streets and follow state are answered
        Ui.untilCallsEnd();
        return store;
    }

    /** The older store page: its service streets, following it, and a visitor sent to log in first. */
    @Test
    public void olderStorePageListsItsStreetsAndFollowsForALoggedInUser() {
        StoreDetailActivity store = openStore();
        Ui.click(store, R.id.attentionBt);
        assertEquals("请先登录", Ui.toast());
        // Besides the toast, the guest is sent to the login screen, checked by class name.
        assertEquals("com.ellano.app.login.NewLoginActivity", Ui.started().getComponent().getClassName());
        Ui.click(store, R.id.streetBt);
        // The street list is shown in a PopupWindow, found through the application's shadow rather
        // than the activity's.
        PopupWindow streets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Ui.texts(streets.getContentView()).contains("黄浦区 南京东路\t\t黄浦区 外滩"));

        LoginSteps.login();
        // A fresh store screen is opened after login so its follow state is fetched for the
        // logged-in user.
        StoreDetailActivity again = openStore();
        Ui.click(again, R.id.attentionBt);
        // Following answers asynchronously, so the toast is polled; the label then changes to the
        // followed text, and a second tap reverses both.
        Ui.until(() -> "关注成功".equals(Ui.toast()));
        assertEquals("已关注", ((TextView) again.findViewById(R.id.attentionBt)).getText().toString());
        Ui.click(again, R.id.attentionBt);
        Ui.until(() -> "已取消关注".equals(Ui.toast()));
        assertEquals("关注", ((TextView) again.findViewById(R.id.attentionBt)).getText().toString());
    }

    /** The older stylist screens that hold nothing yet open. */
    @Test
    public void olderEmptyStylistScreensOpen() {
        // Only that each screen opens without throwing is checked.
        assertTrue(Ui.open(StylistDetailActivity.class) != null);
        assertTrue(Ui.open(StylistSearchActivity.class) != null);
        assertTrue(Ui.open(AttenStylistActivity.class) != null);
    }
}
