/*
 * Opens the main screen straight on its discover page (fragmentType 1), with 广州市 as the located
 * city. It then checks the URL the discover web page loads and the two kinds of link its
 * WebViewClient takes over.
 */
package com.ellano.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.advert_special.AdvertSpecialActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Test
    public void discoverPageOfTheCityOpensProductsAndTheAdvertSpecial() {
        Ui.server();
        System.setProperty("ellano.location.city", "广州市");
        Intent intent = new Intent();
        intent.putExtra("fragmentType", 1);
        MainActivity main = Ui.open(MainActivity.class, intent);
        Ui.allowPermissions(main);
        // The fragment is only read once it exists and is visible. Reading getView() earlier could
        // give null.
        Ui.until(() -> main.faxianFragment != null && main.faxianFragment.isVisible());

        com.tencent.smtt.sdk.WebView x5 = main.faxianFragment.getView().findViewById(R.id.ad_detail_web);
        // The platform WebView inside the X5 view is taken out so that Robolectric's shadow can
        // report the URL loaded into it and the client set on it.
        WebView page = (WebView) x5.getView();
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must carry province_id 440000 and city_id 440100 for the located city 广州市. The
        // URL itself is the failure message.
        assertTrue(url, url.startsWith(ApiUrls.mmBaseUrl + "discovery?app=android&province_id=440000&city_id=440100"));

        // The page's links: a product, then the advert special.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiUrls.mmBaseUrl + "detail/1004");
        Intent product = Ui.started();
        assertEquals(NewProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1004", product.getStringExtra("product_id"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ApiUrls.mmBaseUrl + "discovery/topictheme");
        assertEquals(AdvertSpecialActivity.class.getName(), Ui.started().getComponent().getClassName());
    }
}
