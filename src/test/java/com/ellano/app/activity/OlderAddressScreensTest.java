/*
 * Covers the older address screens, opened from intents. ChoiceAddressActivity picks a district
 * and street in a dialog and returns them, with the typed detail, as result extras.
 * NewServiceAddrAddActivity loads areas and streets for a new or edited address and, after the
 * older login, saves through the server. AddressManageActivity then checks that each save was
 * stored once and that the edited address kept its own city. The last test opens the empty screens
 * and the useful-address fragment.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.address.AddressManageActivity;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.fragment.UsefulAddrFragment;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.utils.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class OlderAddressScreensTest {

    /** Region from the area selector (district, then street) plus a typed detail go back to the caller. */
    @Test
    public void choiceAddressReturnsRegionAndDetail() {
        Ui.server();
        // the running program has started positioning (MainActivity does at its start)
        System.setProperty("ellano.location.city", "广州市");
        LocationUtils.init(RuntimeEnvironment.getApplication());
        LocationUtils.start();
        ChoiceAddressActivity screen = Ui.open(ChoiceAddressActivity.class);
        Ui.untilShows(screen, "广州市");

        // Submitting with no region or address gives the empty-fields toast.
        Ui.click(screen, R.id.confirm_to_pay_btn);
        assertEquals("所在地区和服务地址不能为空", Ui.toast());

        // The region picker is a dialog whose single list first holds one district. Picking it
        // reloads the same list with streets, and picking street row 1 closes the dialog and fills
        // in the region text.
        Ui.click(screen, R.id.order_coupon_rlt);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.listView);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Ui.until(() -> Ui.texts(picker.getWindow().getDecorView()).contains("体育西"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Ui.idle();
        assertFalse(picker.isShowing());
        Ui.untilShows(screen, "广州市 天河区 体育西");

        Ui.type(screen, R.id.leave_comments2, "体育西路1号");
        Ui.click(screen, R.id.confirm_to_pay_btn);
        // The result carries the typed detail as addr, the district code as district and the
        // street id as street, with RESULT_OK.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("体育西路1号", result.getStringExtra("addr"));
        assertEquals("440106", result.getStringExtra("district"));
        assertEquals("9", result.getStringExtra("street"));
        assertTrue(screen.isFinishing());
    }

    /** Opened with an address that holds only its city: the city shows and the detail is empty. */
    @Test
    public void choiceAddressOpensWithAnAddressOfOnlyACity() {
        // cityId is passed as an int. Only the city name is filled in; the detail field stays
        // empty.
        ChoiceAddressActivity screen = Ui.open(ChoiceAddressActivity.class, new Intent().putExtra("addr", "广州市").putExtra("cityId", 440100));
        assertEquals("广州市", ((TextView) screen.findViewById(R.id.cityname)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.leave_comments2)).getText().toString());
    }

    /** New service address: the city's areas and streets load, a street is picked, a missing name is asked for. */
    @Test
    public void newServiceAddressPicksStreetAndAsksForName() {
        Ui.server();
        // With no extras, the screen loads the current city's areas and streets on its own. The
        // street row opens a popup window whose list has the id streets_spinner.
        NewServiceAddrAddActivity screen = Ui.open(NewServiceAddrAddActivity.class);
        Ui.untilShows(screen, "珠江新城");
        assertTrue(Ui.shows(screen, "天河区"));
        Ui.click(screen, R.id.rl_addr_street);
        ListView streets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.streets_spinner);
        Ui.until(() -> streets.getChildCount() == 2);
        streets.performItemClick(streets.getChildAt(1), 1, 1);
        assertEquals("体育西", ((TextView) screen.findViewById(R.id.tv_addr_street)).getText().toString());

        Ui.type(screen, R.id.detail_addr, "体育西路1号");
        // Saving without a consignee opens a dialog whose only texts are the prompt and its
        // button.
        Ui.click(screen, R.id.save);
        assertEquals("[请填写姓名, 确定]", Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());

        ServiceAddress address = new ServiceAddress();
        address.consignee = "王小美";
        address.city = 440100;
        address.city_name = "广州市";
        address.district = 440106;
        address.street_name = "珠江新城";
        // Edit mode takes the address as a Serializable under serviceAddr along with isEdit true.
        // The screen then shows the edit title and the stored consignee.
        NewServiceAddrAddActivity edit = Ui.open(NewServiceAddrAddActivity.class,
                new Intent().putExtra("serviceAddr", (Serializable) address).putExtra("isEdit", true));
        Ui.untilShows(edit, "天河区");
        assertTrue(Ui.shows(edit, "编辑地址"));
        assertTrue(Ui.shows(edit, "王小美"));
    }

    /** After the older login, the older address screen's area popup lists the areas, its save is stored once and an edited address keeps its own city. */
    @Test
    public void afterTheOlderLoginTheNewServiceAddressIsSavedOnce() {
        Ui.server();
        MainActivity main = Ui.open(MainActivity.class);
        LoginSteps.olderLogin(main, "13800138000");
        Ui.untilShows(main, "小美");
        NewServiceAddrAddActivity screen = Ui.open(NewServiceAddrAddActivity.class);
        Ui.untilShows(screen, "珠江新城");
        Ui.type(screen, R.id.reserve_person, "林晓");
        Ui.type(screen, R.id.reserve_tel, "13811112222");
        Ui.type(screen, R.id.detail_addr, "建国路88号");
        // The area popup reuses the streets_spinner list id. Its single row is the one district.
        Ui.click(screen, R.id.area_spinner);
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.streets_spinner);
        Ui.until(() -> areas.getChildCount() == 1);
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        Ui.click(screen, R.id.save);
        Ui.until(screen::isFinishing);
        // by now the picked area's streets have been answered too
        assertEquals(1, areas.getAdapter().getCount());
        assertEquals("天河区", areas.getAdapter().getItem(0));

        // the stored Beijing address, edited while Guangzhou is the chosen city, stays in Beijing
        ServiceAddress stored = new ServiceAddress();
        stored.id = 1;
        stored.province = 110000;
        stored.city = 110100;
        stored.city_name = "北京市";
        stored.district = 110105;
        stored.street = "1";
        stored.consignee = "王小美";
        stored.mobile = "13800138000";
        // The stored address carries its own province, city and district codes. The screen must
        // load that city's districts rather than the chosen city's, which shows as the Beijing
        // district name appearing.
        NewServiceAddrAddActivity edit = Ui.open(NewServiceAddrAddActivity.class,
                new Intent().putExtra("serviceAddr", (Serializable) stored).putExtra("isEdit", true));
        Ui.untilShows(edit, "朝阳区");
        Ui.type(edit, R.id.detail_addr, "工体北路2号");
        Ui.click(edit, R.id.save);
        Ui.until(edit::isFinishing);

        // LoginSteps.login is used so AddressManageActivity can list the stored addresses. Each
        // address shows as city, district, street and detail run together.
        LoginSteps.login();
        Activity list = Ui.open(AddressManageActivity.class);
        Ui.untilShows(list, "北京市朝阳区三里屯工体北路2号");
        Ui.untilShows(list, "广州市天河区珠江新城建国路88号");
        // Exactly one text holding the Guangzhou detail proves that the save was stored once.
        assertEquals(1, Ui.texts(list.getWindow().getDecorView()).stream().filter(t -> t.contains("建国路88号")).count());
    }

    /** The older empty screens open; the useful-address page opens the new service address screen. */
    @Test
    public void emptyScreensOpenAndUsefulAddressAddsOne() {
        Ui.open(AddAddressActivity.class);
        Ui.open(ManagerAddressActivity.class);
        Ui.open(UsefulAddressActivity.class);
        Ui.open(UsefulAddressManagementActivity.class);
        NewServiceAddrActivity host = Ui.open(NewServiceAddrActivity.class);
        // commitNow adds the fragment synchronously, so its add button exists before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UsefulAddrFragment()).commitNow();
        Ui.click(host, R.id.add_address);
        assertEquals(NewServiceAddrActivity.class.getName(), Ui.started().getComponent().getClassName());
    }
}
