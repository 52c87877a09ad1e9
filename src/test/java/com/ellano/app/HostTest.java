package com.ellano.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostTest {
    @Test
    public void stringResolves() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Ellano", app.getString(R.string.app_name));
    }
}
