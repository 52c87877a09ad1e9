/*
 * Robolectric tests of the product detail screen, on a tall screen with a WebView shadow that
 * reports its page as loaded. One test walks the screen reached from the home catalog: promises,
 * comments with their filter dialog, the notice, and the recommendations shown after the web
 * detail. Others check that a product the server refuses shows its message and then closes, that
 * favourite and booking need a login, and that the share sheet closes on a choice.
 */
package com.ellano.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.OrderConfirmActivity;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.search.CatalogUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

/** On a tall phone screen (home shows all its sections), with web pages that finish loading as on a device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp", shadows = ProductDetailTest.LoadingWebView.class)
public class ProductDetailTest {

    /** A WebView whose page finishes loading once its client is set. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * The real WebView this shadow stands for, handed to the client's callbacks.
         */
        @RealObject
        private WebView page;

        /**
         * Once a client is set, the page start and finish are reported to it on the next main
         * looper turn.
         */
        @Implementation
        protected void setWebViewClient(final WebViewClient client) {
            super.setWebViewClient(client);
            // Posting lets the caller finish, such as loading a URL after setting the client, and
            // getLastLoadedUrl is read only when the post runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                client.onPageStarted(page, getLastLoadedUrl(), null);
                client.onPageFinished(page, getLastLoadedUrl());
            });
        }
    }

    /**
     * Each test starts the server first.
     */
    @Before
    public void setUp() {
        Ui.server();
    }

    /**
     * Opens the detail screen with the product id as its extra.
     */
    private static NewProductDetailActivity open(String productId) {
        NewProductDetailActivity screen = Ui.open(NewProductDetailActivity.class, new Intent().putExtra("product_id", productId));
        return screen;
    }

    /**
     * The decor view, so text searches cover the whole window.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void showsTheProductItsPromisesCommentsNoticeAndRecommendations() {
        // Reached as a user would: home, then the make-up category, then a product.
        Activity category = CatalogUi.fromHome(CatalogUi.startInBeijing(), R.id.makeUpLL);
        CatalogUi.tap(root(category), "新娘跟妆");
        NewProductDetailActivity screen = (NewProductDetailActivity) Ui.next();
        Ui.untilShows(screen, "新娘跟妆");
        assertTrue(Ui.shows(screen, "￥999.00"));

        // the promises come in the background: a tap before shows nothing yet
        Ui.until(() -> {
            Ui.click(screen.findViewById(R.id.service_promise));
            return CatalogUi.dialog() != null && CatalogUi.dialog().isShowing();
        });
        View promises = CatalogUi.dialog().findViewById(R.id.recyclerView);
        // The dialog's list fills in the background, so the test waits for one promise text.
        Ui.until(() -> Ui.texts(promises).contains("服务不满意可免费重做一次"));
        Ui.click(CatalogUi.dialog().findViewById(R.id.bt_finish));

        Ui.click(screen, R.id.commentLL);
        Ui.untilShows(screen, "还可以，晚到了一会儿。");
        // The comment count shown in full-width brackets.
        assertTrue(Ui.shows(screen, "（1）"));
        Ui.click(screen.findViewById(R.id.lookBt));
        // The filter dialog lists exactly a district, its areas joined by a tab, and the finish
        // button.
        assertEquals(Arrays.asList("朝阳区", "三里屯\t国贸", "完成"), Ui.texts(CatalogUi.dialog().getWindow().getDecorView()));
        Ui.click(CatalogUi.dialog().findViewById(R.id.bt_finish));

        Ui.click(screen, R.id.detailLL);
        Ui.untilShows(screen, "1.美业师迟到30分钟以上，赔付订单金额的10%。");
        Ui.click(screen.findViewById(R.id.orderNoticeLL));
        Activity notice = Ui.next();
        // The notice screen's texts in layout order: the title, the heading, then each numbered
        // item and the closing line.
        assertEquals(Arrays.asList("预约须知", "预约须知", "1", "请提前一天预约服务时间。", "2", "服务开始前可免费取消。", "如有疑问，请联系客服"),
                Ui.texts(root(notice)));

        // the detail page has loaded: the recommendations follow it
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Scrolling to the last row lays out the recommendations that follow the loaded detail
        // page.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        CatalogUi.tap(root(screen), "日常淡妆");
        // A recommendation starts another detail screen with that product's id.
        assertEquals("1002", Ui.started().getStringExtra("product_id"));
    }

    @Test
    public void aProductNoLongerSoldClosesWithTheServersWord() {
        // A product id the server reports as gone.
        NewProductDetailActivity screen = open("9999");
        Ui.until(() -> "商品不存在或已下架".equals(Ui.toast()));
        // The toast comes before the close: the screen is still open just after it.
        assertFalse(screen.isFinishing());
        // After 1500 ms of program time the delayed close has run.
        Ui.idle(1500);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouriteAndBookNeedALoginThenFollowUnfollowAndOpenTheOrder() {
        // Not logged in, so the screen shows no favourite by this user.
        NewProductDetailActivity guest = open("1001");
        Ui.untilShows(guest, "0人喜欢");
        Ui.click(guest, R.id.guanzhu);
        Intent login = Ui.started();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told which screen sent it, by the detail class's canonical name.
        assertEquals(NewProductDetailActivity.class.getCanonicalName(), login.getStringExtra("skipTag"));
        Ui.click(guest, R.id.product_reserve_btn);
        assertEquals(NewLoginActivity.class.getName(), Ui.started().getComponent().getClassName());

        // After login a new detail screen is opened, so it reads the logged-in state.
        LoginSteps.login();
        NewProductDetailActivity screen = open("1001");
        Ui.untilShows(screen, "0人喜欢");
        Ui.click(screen, R.id.guanzhu);
        Ui.untilShows(screen, "1人喜欢");
        assertEquals("关注成功！", Ui.toast());
        // A second screen for the same product shows the new count, so the follow is held by the
        // server.
        Ui.untilShows(open("1001"), "1人喜欢");
        // A second tap on the same control unfollows.
        Ui.click(screen, R.id.guanzhu);
        Ui.untilShows(screen, "0人喜欢");
        assertEquals("已取消关注", Ui.toast());

        // book: the order confirmation opens with the product
        Ui.click(screen, R.id.product_reserve_btn);
        // Booking when logged in starts the order confirmation for this product id.
        Intent order = Ui.started();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("product_id"));
    }

    @Test
    public void sharesThroughTheWeChatSheet() {
        NewProductDetailActivity screen = open("1001");
        Ui.untilShows(screen, "新娘跟妆");
        Ui.click(screen, R.id.share_new);
        Dialog sheet = CatalogUi.dialog();
        // The sheet offers exactly the two sharing choices.
        assertEquals(Arrays.asList("微信好友", "朋友圈"), Ui.texts(sheet.getWindow().getDecorView()));
        Ui.click(sheet.findViewById(R.id.share_weixin));
        // Choosing one closes the sheet.
        assertFalse(sheet.isShowing());
    }
}
