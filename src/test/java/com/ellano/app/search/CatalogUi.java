package com.ellano.app.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test support for the catalog screens: list rows, popups and dialogs as a user sees them. */
public final class CatalogUi {
    private CatalogUi() {
    }

    /**
     * The main screen as the launcher leads to it, the person allowing the location permissions, in
     * Beijing: located there (the location stand-in), and that city chosen on home's city label.
     */
    public static MainActivity startInBeijing() {
        Ui.server();
        System.setProperty("ellano.location.city", "北京市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        while (Ui.started() != null) {
            // the system's permission screen
        }
        Ui.click(main.homeFragment.getView().findViewById(R.id.main_local));
        Activity chooser = Ui.next();
        TextView located = ((RecyclerView) chooser.findViewById(R.id.cityRV)).findViewById(R.id.gpsCityTV);
        Ui.until(() -> "北京市".equals(located.getText().toString()));
        Ui.click(located);
        return main;
    }

    /** Taps a view of the home tab and opens the screen it leads to. */
    public static Activity fromHome(MainActivity main, int id) {
        Ui.untilShows(main, "热门服务");
        Ui.click(main.homeFragment.getView().findViewById(id));
        return Ui.next();
    }

    /** The view showing exactly this text under root: the list row holding it, if it is in a list. */
    public static View row(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View view = root;
            while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view.getParent() instanceof RecyclerView ? view : root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown views with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return texts;
        if (root.getId() == id && root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }

    /** Waits until the text shows under root, then taps it (its row in a list). */
    public static void tap(View root, String text) {
        try {
            Ui.until(() -> row(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + Ui.texts(root));
        }
        Ui.click(row(root, text));
    }

    /** What the popup window opened last shows. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The dialog opened last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
