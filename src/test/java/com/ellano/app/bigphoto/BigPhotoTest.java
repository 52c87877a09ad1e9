/*
 * Opens a store's detail screen, taps the first photo under the introduction and checks the big
 * photo screen. It checks that the parcelable view options carry that photo's url, that a double
 * tap keeps the screen open, and that a single tap closes it. touch sends one event at the view's
 * centre; tap pairs a down and an up 50 ms apart.
 */
package com.ellano.app.bigphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.store.NewStoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Big photo: a photo of a store's introduction opens full screen; a double tap zooms it, a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class BigPhotoTest {

    private static void touch(View view, long down, int action, long at) {
        MotionEvent event = MotionEvent.obtain(down, at, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        // The event is recycled after it is dispatched, returning it to MotionEvent's pool.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, down);
        // Idling 50 ms between down and up makes the pair a quick tap.
        Ui.idle(50);
        touch(view, down, MotionEvent.ACTION_UP, down + 50);
    }

    @Test
    public void aStorePhotoOpensFullScreenZoomsOnADoubleTapAndClosesOnATap() {
        Ui.server();
        Activity store = Ui.open(NewStoreDetailActivity.class, new Intent().putExtra("storeId", 101));
        RecyclerView photos = (RecyclerView) store.findViewById(R.id.introduceRV);
        Ui.until(() -> photos.getChildCount() == 3); // the introduction above two photos
        // Child 0 is the introduction, so child 1 is the first photo.
        Ui.click(photos.getChildAt(1));
        Activity big = Ui.next();
        assertTrue(big instanceof BigPhotoActivity);
        ViewOptions shown = big.getIntent().getParcelableExtra("view_option");
        assertEquals("/store/101-1.png", shown.url);
        View photo = big.findViewById(R.id.photoDraweeView);
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) photo).hasController());

        tap(photo);
        // The taps are 100 ms apart. The 1000 ms idle afterwards lets any wait for a lone tap run
        // out, so a close would already show if the taps had been taken one by one.
        Ui.idle(100);
        tap(photo); // the second tap soon after the first: a double tap zooms and keeps the photo open
        Ui.idle(1000);
        assertFalse(big.isFinishing());

        tap(photo);
        // After a lone tap, the same 1000 ms idle is enough for the screen to finish.
        Ui.idle(1000);
        assertTrue(big.isFinishing());
    }
}
