/*
 * Robolectric tests that open older product screens from intents: one web detail screen whose page
 * address is built from its ms_id extra, and three screens checked only to stay open with no
 * extras.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ellano.app.R;
import com.ellano.app.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older product screens that nothing opens any more, opened from their intents. */
@RunWith(RobolectricTestRunner.class)
public class OlderProductScreensTest {

    @Test
    public void msProductDetailLoadsThePageOfItsIdAndGoesBack() {
        MsProductDetailActivity screen = Ui.open(MsProductDetailActivity.class,
                new Intent().putExtra("ms_id", 7));
        WebView page = (WebView) screen.findViewById(R.id.webview);
        // The int extra 7 appears as id=7 in the loaded address; the back button then finishes the
        // screen.
        assertEquals("http://m.beauty.example/meisu-detail.html?id=7&v=123", shadowOf(page).getLastLoadedUrl());
        assertTrue(Ui.shows(screen, "返回"));
        Ui.click(screen, R.id.back_btn);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOlderScreensOpen() {
        // Opened with no extras, none of these finishes on its own.
        assertFalse(Ui.open(ProductDetailActivity.class).isFinishing());
        assertFalse(Ui.open(ProductListActivity.class).isFinishing());
        assertFalse(Ui.open(SearchProductNameActivity.class).isFinishing());
    }
}
