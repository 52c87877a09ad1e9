package com.ellano.app.store;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.city.ChooseCityActivity;
import com.ellano.app.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Test support for the store and stylist screens. */
public final class Screens {
    private Screens() {
    }

    /** Chooses the city on the city screen (the one the home page's city label opens). */
    public static void chooseCity(String search) {
        chooseCity(Ui.open(ChooseCityActivity.class), search);
    }

    public static void chooseCity(ChooseCityActivity cities, String search) {
        // as a person waits for the city list before searching it (its first row, the located and
        // hot cities, shows before the list loads)
        RecyclerView all = cities.findViewById(R.id.cityRV);
        Ui.until(() -> all.getChildCount() > 1);
        Ui.type(cities, R.id.searchCityET, search);
        RecyclerView found = cities.findViewById(R.id.searchResultRV);
        Ui.until(() -> found.getChildCount() > 0);
        Ui.click(found.getChildAt(0));
    }

    /** The main screen the launcher leads to, its home showing the recommended stylists' row. */
    public static MainActivity home() {
        System.setProperty("ellano.location.city", "广州市");
        MainActivity main = Ui.open(MainActivity.class);
        Ui.allowPermissions(main);
        Ui.untilShows(main, "推荐造型师");
        return main;
    }

    /** The list row (a child of a RecyclerView or a ListView) that holds this text. */
    public static View row(Activity activity, String text) {
        View view = withText(activity, text);
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        return view;
    }

    /** The texts in view on the screen, in layout order (pages a pager has scrolled away are not). */
    public static List<String> onScreen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // a frame is drawn, as the device would: a pager's page scroll goes on while drawing
        root.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        return onScreen(root, new ArrayList<String>());
    }

    private static List<String> onScreen(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) onScreen(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Waits until the screen shows the text in view. */
    public static void untilOnScreen(Activity activity, String text) {
        try {
            Ui.until(() -> onScreen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not on screen; shown: " + onScreen(activity));
        }
    }

    /** The shown view with this text (a tab, a row). */
    public static View withText(Activity activity, String text) {
        View[] found = new View[1];
        try {
            Ui.until(() -> (found[0] = withText(activity.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + Ui.texts(activity.getWindow().getDecorView()));
        }
        return found[0];
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
