package com.ellano.app.walletcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.AccountRechargeActivity;
import com.ellano.app.activity.QianbaoActivity;
import com.ellano.app.activity.WalletActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.personal.MineSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wallet: the balance with the latest account records, and the account list page by page; the older wallet screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheBalanceAndTheAccountListPagesOn() {
        MainActivity main = MineSteps.openMine();
        Activity wallet = MineSteps.open(main, R.id.qianbao);
        assertTrue(Ui.shows(wallet, "88.00"));
        Ui.untilShows(wallet, "订单支付 E201708100002");
        RecyclerView latest = (RecyclerView) wallet.findViewById(R.id.recyclerView);
        assertEquals(3, latest.getAdapter().getItemCount()); // the three newest
        latest.scrollToPosition(2);
        Ui.idle();
        assertTrue(Ui.shows(wallet, "活动返现"));

        Ui.click(wallet, R.id.catFoodListLL);
        Activity list = Ui.next();
        Ui.untilShows(list, "-198.00");
        RecyclerView records = (RecyclerView) list.findViewById(R.id.recyclerView);
        records.scrollToPosition(15);
        // scrolled to the end of the first 15, the list asks for the next page: the oldest record
        MineSteps.waitFor(() -> {
            records.scrollToPosition(records.getAdapter().getItemCount() - 1);
            return Ui.shows(list, "2017-01-05 10:00:00");
        });
        Ui.untilShows(list, "没有更多了");
        assertEquals(16 + 1, records.getAdapter().getItemCount()); // 16 records and the end row
    }

    @Test
    public void aShortAccountListShowsEachRecordOnce() {
        // 小雯's three records: a first page that is not full
        Activity wallet = MineSteps.open(MineSteps.openMine("13700137005", "小雯"), R.id.qianbao);
        Ui.click(wallet, R.id.catFoodListLL);
        Activity list = Ui.next();
        Ui.untilShows(list, "没有更多了");
        java.util.List<String> shown = Ui.texts(list.getWindow().getDecorView());
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "订单支付 E201709010101"));
        assertEquals(3 + 1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void olderWalletScreensOpen() {
        MineSteps.openMine();
        WalletActivity older = Ui.open(WalletActivity.class);
        assertTrue(Ui.shows(older, "88.00"));
        Ui.untilShows(older, "订单支付 E201708010001");
        Ui.click(older, R.id.moreAcountRecordLL);
        assertTrue(Ui.next() instanceof AccountRecordListActivity);
        Ui.click(older, R.id.back_btn);
        assertTrue(older.isFinishing());

        assertFalse(Ui.open(QianbaoActivity.class).isFinishing());
        assertFalse(Ui.open(AccountRechargeActivity.class).isFinishing());
    }

    /** The account list opened with no one logged in: it shows its empty page. */
    @Test
    public void aGuestsAccountListIsEmpty() {
        AccountRecordListActivity list = Ui.open(AccountRecordListActivity.class);
        assertTrue(Ui.shows(list, "暂无评价"));
        assertFalse(list.isFinishing());
    }
}
