/*
 * Opens four message screens from bare intents and checks that none finishes at once. It then
 * checks that the custom message chat starts with an empty list, stays open after its photo and
 * send clicks, and finishes on back.
 */
package com.ellano.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ellano.app.R;
import com.ellano.app.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Older message screens nothing opens from a menu: they open from their intents. */
@RunWith(RobolectricTestRunner.class)
public class OlderMessageScreensTest {

    @Test
    public void plainMessageScreensOpenAndStay() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MessageCenterActivity.class,
                OrderMessageDetailActivity.class, PromotionMsgActivity.class, SystemMessageDetailActivity.class)) {
            // The simple class name is the failure message, so a failure names the screen that
            // finished.
            assertFalse(screen.getSimpleName(), Ui.open(screen).isFinishing());
        }
    }

    @Test
    public void customMessageDetailShowsAnEmptyChatAndClosesOnBack() {
        ShowCustomMessageDetialActivity chat = Ui.open(ShowCustomMessageDetialActivity.class);
        // The message list's adapter must exist and hold no rows when the chat opens with no
        // extras.
        assertEquals(0, ((ListView) chat.findViewById(R.id.listview_message)).getAdapter().getCount());
        // the photo and send buttons do nothing; back closes the screen
        Ui.click(chat, R.id.tv_show_photo);
        Ui.click(chat, R.id.tv_send_msg);
        assertFalse(chat.isFinishing());
        Ui.click(chat, R.id.tv_back_btn);
        assertTrue(chat.isFinishing());
    }
}
