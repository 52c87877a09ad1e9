/*
 * Drives the me tab's followed-store, followed-product and footprint screens through Ui and
 * MineSteps against the server. Each test starts from MineSteps.openMine, opens a list screen, and
 * finds rows by their shown text with rowShowing. toggleFollow waits for the follow button's
 * label, taps it, then waits for the confirming toast. The store test checks that following and
 * unfollowing in a detail screen shows up in a list screen that is already open.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;
import com.ellano.app.personal.MineSteps;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.store.NewStoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Followed stores and products, and footprints: the "me" tab's lists of what the user follows and has viewed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AttentionTest {


    /**
     * Waits until the text shows anywhere on the screen. It then returns the first laid-out row of
     * the list that has that exact trimmed text, and fails if none does.
     */
    private static View rowShowing(Activity screen, String text) {
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recyclerView);
        Ui.untilShows(screen, text);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Ui.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    /**
     * Waiting for the expected label means the tap toggles a known state. Waiting for the toast
     * means the server has answered before the next step.
     */
    private static void toggleFollow(Activity store, String button, String toast) {
        MineSteps.waitFor(() -> Ui.texts(store.findViewById(R.id.attentionIV)).contains(button));
        Ui.click(store, R.id.attentionIV);
        MineSteps.waitFor(() -> toast.equals(Ui.toast()));
    }

    @Test
    public void aStoreFollowedInItsDetailShowsAndUnfollowingItThereDropsIt() {
        MainActivity main = MineSteps.openMine();
        toggleFollow(Ui.open(NewStoreDetailActivity.class, new Intent().putExtra("storeId", 103)), "关注", "关注成功");

        Activity stores = MineSteps.open(main, R.id.guanzhudianpu);
        rowShowing(stores, "李雅"); // followed before
        Ui.click(rowShowing(stores, "陈峰"));
        Activity store = Ui.next();
        assertEquals(103, store.getIntent().getIntExtra("storeId", 0));
        // Unfollows on the detail screen that was opened from the list row.
        toggleFollow(store, "已关注", "已取消关注");

        // The list screen, still open behind the detail, drops the row without being reopened.
        assertFalse(Ui.shows(stores, "陈峰"));
        assertTrue(Ui.shows(stores, "李雅"));
        toggleFollow(store, "关注", "关注成功"); // following it again there puts the row back
        rowShowing(stores, "陈峰");
    }

    @Test
    public void followedProductsShowWithPriceAndSellerAndOpenTheirDetail() {
        MainActivity main = MineSteps.openMine();
        Activity products = MineSteps.open(main, R.id.guanzhuproduct);
        View row = rowShowing(products, "自然款嫁接睫毛");
        // containsAll checks only that both prices and the seller are present, not their order.
        assertTrue(Ui.texts(row).containsAll(java.util.Arrays.asList("￥198.0", "￥298.0", "王晴美睫")));
        Ui.click(row);
        // Ui.started reads the intent without opening the detail, which is enough to check
        // product_id. That extra is a string here, unlike the int storeId.
        Intent detail = Ui.started();
        assertEquals(NewProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("product_id"));
    }

    @Test
    public void aViewedProductShowsInFootprints() {
        MainActivity main = MineSteps.openMine();
        Ui.click(main, R.id.zuji);
        // The first Ui.next opens the handoff screen; the second opens the footprints screen it
        // starts.
        Ui.next(); // the older personal screen hands the footprints on to their own screen
        Activity none = Ui.next();
        assertTrue(none instanceof FootprintActivity);
        Ui.untilShows(none, "暂无足迹");

        // Product 1005 is viewed in its detail screen, and the test waits for its name, before the
        // footprints are opened again.
        Activity product = Ui.open(NewProductDetailActivity.class, new Intent().putExtra("product_id", "1005"));
        Ui.untilShows(product, "雾眉");
        Ui.click(main, R.id.zuji);
        Ui.next();
        Activity footprints = Ui.next();
        Ui.click(rowShowing(footprints, "雾眉"));
        assertEquals("1005", Ui.started().getStringExtra("product_id"));
        assertFalse(Ui.shows(footprints, "暂无足迹"));
    }
}
