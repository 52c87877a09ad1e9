/*
 * Tests two screens. AppInfoFragment is hosted in a plain FragmentActivity: its toggle writes
 * notificationStatus into the ellano preferences, and its service row opens AppInfoDetailActivity
 * titled after that row. MZActivity is the second screen, and it finishes from its back button.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.fragment.AppInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Older screens nothing opens: the app info page with its detail pages, and the fixed info page. */
@RunWith(RobolectricTestRunner.class)
public class OlderInfoScreensTest {

    @Test
    public void infoRowsOpenTheirDetailPageAndTheToggleKeepsTheChoice() {
        // A bare FragmentActivity is enough to host the fragment. It is committed with commitNow
        // and then idled before its text is read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppInfoFragment()).commitNow();
        Ui.idle();
        assertTrue(Ui.shows(host, "服务说明"));

        Ui.click(host, R.id.toggle_btn);
        // The default of true means a false value proves the toggle wrote false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ellano", Context.MODE_PRIVATE)
                .getBoolean("notificationStatus", true));

        Ui.click(host, R.id.service_description);
        // Ui.next takes the activity that the row click started.
        Activity detail = Ui.next();
        assertTrue(detail instanceof AppInfoDetailActivity);
        assertEquals("服务说明", ((TextView) detail.findViewById(R.id.bar_title)).getText().toString());
        Ui.click(detail, R.id.back_btn);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fixedInfoPageClosesWithItsBackText() {
        MZActivity page = Ui.open(MZActivity.class);
        assertTrue(Ui.shows(page, "返回"));
        Ui.click(page, R.id.back_btn);
        assertTrue(page.isFinishing());
    }
}
