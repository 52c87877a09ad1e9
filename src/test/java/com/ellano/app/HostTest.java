/*
 * Checks under Robolectric that the app's own Application subclass starts and that its string
 * resources resolve.
 */
package com.ellano.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellano.app.base.EllanoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
    @Test
    public void applicationAndResourcesLoad() {
        // getContext must already work once the runner has built the application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof EllanoApplication);
        assertEquals("Ellano", EllanoApplication.getContext().getString(R.string.app_name));
    }
}
