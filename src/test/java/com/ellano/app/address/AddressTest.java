package com.ellano.app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.activity.OrderConfirmActivity;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.city.ChooseCityActivity;
import com.ellano.app.city.ChooseCityTest;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** Waits, as a person waits for the add screen to load: its area dialog is built on the areas that have arrived. */
    static void untilAreas(Activity add) {
        Ui.until(() -> {
            try {
                java.lang.reflect.Field areas = add.getClass().getDeclaredField("areas");
                areas.setAccessible(true);
                return areas.get(add) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Picks a district and a street in the add screen's area dialog. */
    static void pickArea(Activity add, int district, int street) {
        untilAreas(add);
        Ui.click(add, R.id.addressContentTV);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView districts = dialog.findViewById(R.id.areaRV);
        Ui.until(() -> districts.getChildCount() > district);
        Ui.click(districts.getChildAt(district));
        Ui.idle(300);
        Ui.click(((RecyclerView) dialog.findViewById(R.id.streetRV)).getChildAt(street));
        Ui.click(dialog.findViewById(R.id.confirmBt));
    }

    /** The row of the list that shows the text. */
    static View row(Activity screen, String text) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Ui.texts(rows.getChildAt(i)).toString().contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError(text + " not listed: " + Ui.texts(rows));
    }

    /** Saves the add/edit screen and hands its result to the screen that opened it. */
    static void save(Activity edit, Activity opener) {
        Ui.click(edit, R.id.saveAddress);
        Ui.idle(300);
        Ui.until(edit::isFinishing);
        shadowOf(opener).receiveResult(new Intent(opener, AddAddressActivity.class), shadowOf(edit).getResultCode(),
                shadowOf(edit).getResultIntent());
        Ui.idle();
    }

    /** Me tab -> addresses: add (with the area dialog, as default), edit, delete. */
    @Test
    public void manageAddressesFromMeTab() {
        Ui.server();
        LoginSteps.login();
        MainActivity main = ChooseCityTest.openMain("广州市");
        Ui.click(main, R.id.main_personal);
        Ui.untilShows(main, "小美");
        Ui.click(main, R.id.useful_addresses);
        Activity list = Ui.next();
        assertTrue(list instanceof AddressManageActivity);
        Ui.until(() -> !list.findViewById(R.id.loadRL).isShown());

        Ui.click(list, R.id.add_address);
        Activity add = Ui.next();
        Ui.click(add, R.id.saveAddress);
        assertEquals("请选择区域", Ui.toast());
        pickArea(add, 0, 1);
        assertTrue(Ui.shows(add, "天河区体育西"));
        Ui.click(add, R.id.saveAddress);
        assertEquals("请输入详细地址", Ui.toast());
        Ui.type(add, R.id.detailAddressTV, "体育西路101号");
        Ui.click(add, R.id.setDefaultIB);
        save(add, list);
        assertEquals("保存成功", Ui.toast());
        Ui.untilShows(list, "广州市天河区体育西体育西路101号");
        assertTrue(Ui.texts(row(list, "体育西路101号")).contains("默认"));

        Ui.click(row(list, "体育西路101号").findViewById(R.id.editIB));
        Activity edit = Ui.next();
        assertTrue(Ui.shows(edit, "体育西路101号"));
        Ui.type(edit, R.id.detailAddressTV, "体育西路202号");
        save(edit, list);
        Ui.untilShows(list, "体育西路202号");
        assertFalse(Ui.shows(list, "体育西路101号"));

        Ui.click(row(list, "体育西路202号").findViewById(R.id.delIB));
        Ui.idle(300);
        assertFalse(Ui.shows(list, "体育西路202号"));
        Activity reopened = Ui.open(AddressManageActivity.class);
        Ui.until(() -> !reopened.findViewById(R.id.loadRL).isShown());
        assertFalse(Ui.shows(reopened, "体育西路202号"));
    }

    /** In the area dialog, another district drops the street picked in the first until one of its own is picked. */
    @Test
    public void anotherDistrictTakesAStreetOfItsOwn() {
        Ui.server();
        LoginSteps.login();
        // the city is 北京市 (朝阳区: 三里屯, 国贸; 海淀区: 中关村, 五道口)
        Activity chooser = Ui.open(ChooseCityActivity.class);
        Ui.untilShows(chooser, "上海市");
        Ui.type(chooser, R.id.searchCityET, "北京");
        Ui.click(((RecyclerView) chooser.findViewById(R.id.searchResultRV)).getChildAt(0));
        Activity add = Ui.open(AddAddressActivity.class);
        untilAreas(add);
        Ui.click(add, R.id.addressContentTV);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView districts = dialog.findViewById(R.id.areaRV);
        Ui.until(() -> districts.getChildCount() > 1);
        // 朝阳区, 三里屯, then back to the districts for 海淀区: no street of 海淀区 is picked yet
        Ui.click(districts.getChildAt(0));
        Ui.idle(300);
        Ui.click(((RecyclerView) dialog.findViewById(R.id.streetRV)).getChildAt(0));
        Ui.click(dialog.findViewById(R.id.areaRL));
        Ui.click(districts.getChildAt(1));
        Ui.idle(300);
        assertFalse(dialog.findViewById(R.id.confirmBt).isShown());
        Ui.click(((RecyclerView) dialog.findViewById(R.id.streetRV)).getChildAt(0));
        Ui.click(dialog.findViewById(R.id.confirmBt));
        assertTrue(Ui.shows(add, "海淀区中关村"));
    }

    /** The order screen's service address row opens the picker; the picked address shows on the order. */
    @Test
    public void pickAddressForOrder() {
        Ui.server();
        LoginSteps.login();
        Activity order = Ui.open(OrderConfirmActivity.class, new Intent().putExtra("product_id", "1001").putExtra("storeId", 101));
        Ui.click(order, R.id.service_addr);
        Activity picker = Ui.next();
        assertTrue(picker instanceof SelectAddressActivity);
        Ui.until(() -> !picker.findViewById(R.id.loadRL).isShown());

        // a new address added through "manage" is listed at once
        Ui.click(picker, R.id.editBt);
        Activity list = Ui.next();
        Ui.click(list, R.id.add_address);
        Activity add = Ui.next();
        pickArea(add, 0, 0);
        Ui.type(add, R.id.detailAddressTV, "珠江新城8号");
        save(add, list);
        Ui.untilShows(picker, "珠江新城8号");

        Ui.click(row(picker, "珠江新城8号").findViewById(R.id.selectIB));
        Ui.idle(300);
        assertTrue(picker.isFinishing());
        assertEquals(11, shadowOf(picker).getResultCode());
        ServiceAddress picked = shadowOf(picker).getResultIntent().getParcelableExtra("ServiceAddress");
        assertEquals(440106, picked.district);
        shadowOf(order).receiveResult(new Intent(order, SelectAddressActivity.class), 11, shadowOf(picker).getResultIntent());
        Ui.untilShows(order, "广东广州市天河区珠江新城珠江新城8号");
    }

    /** A guest's address list: the server refuses and its message shows; adding stays reachable. */
    @Test
    public void guestSeesTheRefusal() {
        Ui.server();
        AddressManageActivity list = Ui.open(AddressManageActivity.class);
        Ui.until(() -> !list.findViewById(R.id.loadRL).isShown());
        assertEquals("账号未登录", Ui.toast());
        assertTrue(list.findViewById(R.id.add_address).isShown());

        // adding sends the guest to log in, and the add screen, which has no address to fill, closes
        Ui.click(list, R.id.add_address);
        Activity add = Ui.next();
        assertEquals(NewLoginActivity.class.getName(), Ui.started().getComponent().getClassName());
        assertTrue(add.isFinishing());
    }
}
