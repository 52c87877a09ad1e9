/*
 * Robolectric tests of the advert screens against the server. The first goes from the main
 * screen's discovery tab, through a link tapped in its web page, to the special adverts list, then
 * taps each of its five rows and checks the intent each one started: an ad page, a store or a
 * product by id. The second opens an ad page directly, checks that its promotion number is held in
 * the application's plid while it is open and cleared on back, follows a store link and shares
 * through the page's data. The tall screen lets all five rows be laid out as children.
 */
package com.ellano.app.advert_special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.main.MainActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.store.NewStoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Advert pages: the special adverts the discovery page links to, each opening its page, store or product; an ad page and its share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AdvertSpecialTest {

    /** The web view a page is shown in (the X5 view wraps the system one). */
    private static WebView web(View view) {
        // Depth-first over the view tree, returning the first WebView met, or null.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A person taps a link in the page the web view shows. */
    private static void tapLink(WebView page, String url) {
        // Robolectric loads no page, so the tap is the client's own link decision; idling then
        // runs whatever it posted, such as starting a screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        Ui.idle();
    }

    private static Intent tapRow(RecyclerView adverts, int position) {
        // Rows are reached through getChildAt, so a position counts only laid-out rows, and the
        // returned intent is whatever Ui.started gives after the click.
        Ui.click(adverts.getChildAt(position));
        return Ui.started();
    }

    @Test
    public void theDiscoveryPagesSpecialAdvertsOpenWhatTheyLinkTo() {
        Ui.server();
        // The city property is set only when absent, so a value given from outside the test is
        // kept.
        if (System.getProperty("ellano.location.city") == null) System.setProperty("ellano.location.city", "北京市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        Ui.click(main, R.id.faxiandianji);
        tapLink(web(main.faxianFragment.getView()), "http://mm.shop.example/discovery/topictheme");
        Activity special = Ui.next();
        assertTrue(special instanceof AdvertSpecialActivity);
        RecyclerView adverts = (RecyclerView) special.findViewById(R.id.recyclerView);
        // All five adverts must be laid out before any row is tapped.
        Ui.until(() -> adverts.getChildCount() == 5);

        // For the first row only the link handed on is checked.
        assertEquals("http://m.shop.example/topic-2", tapRow(adverts, 0).getStringExtra("adLink"));
        Intent page = tapRow(adverts, 1);
        assertEquals(AdDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.shop.example/topic-3?plid=7", page.getStringExtra("adLink"));
        Intent store = tapRow(adverts, 2);
        assertEquals(NewStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(103, store.getIntExtra("storeId", 0));
        Intent product = tapRow(adverts, 3);
        assertEquals(NewProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1005", product.getStringExtra("product_id"));
        Intent storePage = tapRow(adverts, 4); // a link to a store's page opens the store, keeping the page's promotion
        assertEquals(NewStoreDetailActivity.class.getName(), storePage.getComponent().getClassName());
        assertEquals(102, storePage.getIntExtra("storeId", 0));
        // Opening the store from the last row keeps that link's promotion number, 9,
        // application-wide.
        assertEquals(9, EllanoApplication.getInstance().plid);
    }

    @Test
    public void anAdPageLoadsItsLinkOpensStoreLinksAndShares() {
        Ui.server();
        AdDetailActivity ad = Ui.open(AdDetailActivity.class,
                new Intent().putExtra("adLink", "http://m.shop.example/topic-3?plid=7"));
        WebView page = web(ad.getWindow().getDecorView());
        assertEquals("http://m.shop.example/topic-3?plid=7", shadowOf(page).getLastLoadedUrl());
        assertEquals(7, EllanoApplication.getInstance().plid); // the page's promotion is kept for an order

        // The number in the store link's path becomes the storeId extra, 103.
        tapLink(page, "http://mm.shop.example/detail/shopping/103");
        Intent store = Ui.started();
        assertEquals(NewStoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(103, store.getIntExtra("storeId", 0));

        Ui.click(ad, R.id.share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(share.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("微信好友", "朋友圈")));
        Ui.click(share.findViewById(R.id.share_weixin));
        // Choosing a target closes the share dialog before the page is asked for its data.
        assertFalse(share.isShowing());
        // the page is asked for its share data, then the message goes to WeChat (not installed here)
        assertEquals("document.getElementById('differentShare').getAttribute('data')", shadowOf(page).getLastEvaluatedJavascript());
        // The callback receives the value the way JavaScript returns it: a JSON string quoted and
        // escaped once more, holding the share title.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"title\\\":\\\"美睫专场\\\"}\"");
        Ui.idle();

        Ui.click(ad, R.id.backIB);
        assertTrue(ad.isFinishing());
        // Leaving the ad page resets plid to 0.
        assertEquals(0, EllanoApplication.getInstance().plid);
    }
}
