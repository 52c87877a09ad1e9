package com.ellano.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The start command: starts the stand-in server, then the launcher activity the manifest names,
 * waits through the splash as the program does, and prints the visible texts of the screen that
 * shows and saves a PNG of it under target/. A first start shows the guide, the next one the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstStartShowsTheGuideAndTheNextOneTheMainScreen() throws Exception {
        Ui.server();
        // Where this device is (the Baidu location stand-in reports it), unless the run gives one.
        if (System.getProperty("ellano.location.city") == null) System.setProperty("ellano.location.city", "广州市");
        Activity first = start("start-first-run");
        assertEquals("com.ellano.app.activity.GuideActivity", first.getClass().getName());
        Activity second = start("start");
        assertEquals("com.ellano.app.main.MainActivity", second.getClass().getName());
    }

    /** Starts the launcher activity and returns the screen it leads to, printed and saved as target/<name>.png. */
    @SuppressWarnings("unchecked")
    private static Activity start(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Ui.open((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        // The splash plays the GIF once; the program opens the next screen when it has run out.
        int splash = new GifDrawable(app.getResources(), R.drawable.anima).getDuration();
        Intent[] next = new Intent[1];
        Ui.until(() -> {
            Ui.idle(Math.max(1, splash / 10));
            return (next[0] = Ui.started()) != null;
        });
        Activity shown = Ui.open((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        // The main screen asks for the location permissions; the person starting the app allows them.
        Ui.allowPermissions(shown);
        // Its content and images come from the server in the background.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Ui.idle(100);
            Thread.sleep(50);
        }
        System.out.println("== " + shown.getClass().getSimpleName() + " (after a splash of " + splash + " ms)");
        for (String text : Ui.texts(shown.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File png = new File("target/" + name + ".png");
        Ui.png(shown.getWindow().getDecorView(), png);
        System.out.println("== saved " + png.getPath());
        return shown;
    }
}
