package com.ellano.app.personal;

import android.app.Activity;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.LoginSteps;
import com.ellano.app.main.MainActivity;

/** Test support: the seeded user's "me" tab, reached as after a start, and the screens its entries open. */
public final class MineSteps {
    private MineSteps() {
    }

    /**
     * Logs the seeded user in through the login screen, opens the main screen (the person allows the
     * location permissions it asks for, the location stand-in reports the city) and shows the "me" tab.
     */
    public static MainActivity openMine() {
        return openMine("13800138000", "小美");
    }

    /** The same for another seeded user (password 123456), whose nick the tab shows. */
    public static MainActivity openMine(String mobile, String nick) {
        Ui.server();
        LoginSteps.login(mobile, "123456");
        if (System.getProperty("ellano.location.city") == null) System.setProperty("ellano.location.city", "北京市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        Ui.click(main, R.id.main_personal);
        Ui.untilShows(main, nick);
        return main;
    }

    /** Taps an entry of the "me" tab and opens the screen it starts. */
    public static Activity open(MainActivity main, int entry) {
        Ui.click(main, entry);
        return Ui.next();
    }

    /** Lets program time pass until the condition holds (replies and the delayed posts that follow them). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        Ui.until(() -> {
            Ui.idle(100);
            return condition.getAsBoolean();
        });
    }
}
