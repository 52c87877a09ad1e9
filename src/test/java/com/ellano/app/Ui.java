package com.ellano.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.stubserver.StubServer;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: drives the program's screens under Robolectric against the stand-in server. */
public final class Ui {
    private Ui() {
    }

    /** Starts the stand-in server in this process (once). */
    public static void server() {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Asks the stand-in server directly (its /_stub/ pages: SMS outbox, published release, reported
     * devices) and returns the reply's body. Works whichever test started the server.
     */
    public static String serverGet(String pathAndQuery) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                    new java.net.URL("http://crm.shop.example" + pathAndQuery).openConnection();
            try (java.io.InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a screen from its intent, as the program or the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent == null) intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Waits until the program starts another screen, then opens it. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = started()) != null);
        try {
            Class<? extends Activity> screen =
                    (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, started[0]).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The intent of the screen the program started last, without opening it (null if none); the
     * system's permission screen is passed over.
     */
    public static Intent started() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction()));
        return started;
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets program time pass on the main thread (delayed posts, splash, timers). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main thread while background work (server calls) finishes, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the program's server calls (OkGo) have been answered, and runs their answers. */
    public static void untilCallsEnd() {
        until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Waits until the screen shows the text. */
    public static void untilShows(Activity activity, String text) {
        try {
            until(() -> shows(activity, text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(activity.getWindow().getDecorView()));
        }
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity.getWindow().getDecorView())) {
            if (shown.contains(text)) return true;
        }
        return false;
    }

    /** The texts a person sees: those of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The text of the toast shown last. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment the activity shows of the given class. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Answers the screen's last permission request as a person tapping "allow" would (no-op without one). */
    public static void allowPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return;
        // the system's permission screen, which this answer stands for
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (shown != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shown.getAction())) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
    }

    /** Saves what the view shows as a PNG (Robolectric's native graphics draw real pixels). */
    public static void png(View view, File file) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
