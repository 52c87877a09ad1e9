package com.ellano.app.order;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.Ui;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.ApiUrls;
import com.lzy.okgo.OkGo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test support for the order screens. With {@link #frames()} program time passes only as a test lets it: frames
 * are not run ahead of the clock, so the pay screen's 30-minute countdown runs in real steps.
 */
public final class OrderSteps {
    private OrderSteps() {
    }

    /**
     * For a test class: frames wait for the clock during its tests (the program's timers run in real steps),
     * and run ahead of it again afterwards, as the other tests of the run expect.
     */
    public static org.junit.rules.TestRule frames() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                ShadowChoreographer.setPaused(true);
            }

            @Override
            protected void after() {
                ShadowChoreographer.setPaused(false);
            }
        };
    }

    /** Starts the stand-in server and logs the user in through the login screen (password login). */
    public static void login(String mobile) {
        Ui.server();
        NewLoginActivity screen = Ui.open(NewLoginActivity.class);
        click(screen, R.id.cutPswLoginTV);
        Ui.type(screen, R.id.mobile_edt, mobile);
        Ui.type(screen, R.id.pswET, "123456");
        click(screen, R.id.login_confirm);
        until(screen::isFinishing);
        while (Ui.started() != null) {
            // the screen the login went on to
        }
    }

    /** The seeded user these tests order as (a balance of 1000, two paid orders waiting for service); no other test reads their orders. */
    public static void login() {
        login("13700137005");
    }

    /** The main screen on its order tab, as the pay screens open it (location permissions allowed). */
    public static MainActivity orders() {
        System.setProperty("ellano.location.city", "广州市");
        Intent intent = new Intent();
        intent.putExtra("fragmentType", 2);
        return orders(Ui.open(MainActivity.class, intent));
    }

    public static MainActivity orders(MainActivity main) {
        System.setProperty("ellano.location.city", "广州市");
        Ui.allowPermissions(main);
        until(() -> main.orderFragment != null && main.orderFragment.isVisible() && page(main) != null);
        return main;
    }

    /** The list page the order tab shows (null while it has none). */
    public static NewOrderListFragment page(MainActivity main) {
        int shown = ((android.support.v4.view.ViewPager) main.orderFragment.getView().findViewById(R.id.viewPager)).getCurrentItem();
        for (android.support.v4.app.Fragment f : main.orderFragment.getChildFragmentManager().getFragments()) {
            if (((NewOrderListFragment) f).pageType == shown && f.getView() != null) return (NewOrderListFragment) f;
        }
        return null;
    }

    /** Taps the status tab of this title; returns its list page once shown. */
    public static View tab(MainActivity main, String title) {
        int index = java.util.Arrays.asList(main.getResources().getStringArray(R.array.order_status)).indexOf(title);
        tap(main.orderFragment.getView().findViewById(R.id.slidingTabLayout), title);
        until(() -> page(main) != null && page(main).pageType == index);
        return page(main).getView();
    }

    /** Opens the product's page and, once it shows the product's name, taps 预约: the confirm screen that opens. */
    public static Activity reserve(String productId, String name) {
        Activity product = Ui.open(NewProductDetailActivity.class, new Intent().putExtra("product_id", productId));
        untilShows(product, name);
        click(product, R.id.product_reserve_btn);
        return next();
    }

    /** An order placed for the user beforehand, as the confirm screen places one (unpaid). */
    public static void placeOrder(int productId, String sendTime) {
        String data = "{\"items\":[{\"id\":\"" + productId + "\",\"number\":\"1\"}],\"contact\":{\"consignee\":\"陈小雯\","
                + "\"mobile\":\"13700137005\",\"address\":\"北京市朝阳区三里屯路19号\",\"send_time\":\"" + sendTime + "\"},"
                + "\"from_ad\":\"android\",\"use_balance\":false,\"use_points\":false,\"service_form\":1}";
        try {
            String reply = OkGo.<String>post(ApiUrls.SUBMIT_ORDER).params("data", data).execute().body().string();
            if (!reply.contains("\"status\":\"ok\"")) fail(reply);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets program time pass in small steps while background replies arrive, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            Ui.idle(20);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void untilShows(View root, String text) {
        try {
            until(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + Ui.texts(root));
        }
    }

    public static void untilShows(Activity activity, String text) {
        untilShows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the program starts another screen, then opens it. */
    public static Activity next() {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Ui.next();
    }

    /** Taps the shown text: the nearest view around it that reacts to a tap (a list row for a row's text). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("\"" + text + "\" not shown; shown: " + Ui.texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the button of this text in the list row that shows rowText. */
    public static void tap(View root, String rowText, String button) {
        View view = find(root, rowText);
        if (view == null) throw new AssertionError("\"" + rowText + "\" not shown; shown: " + Ui.texts(root));
        View row = view;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) row = v;
        }
        tap(row, button);
    }

    /** The shown view with exactly this text (null if none). */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the list row that shows this text (the outermost list's row). */
    public static java.util.List<String> row(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("\"" + text + "\" not shown; shown: " + Ui.texts(root));
        View row = null;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) row = v;
        }
        return Ui.texts(row == null ? view : row);
    }

    /** Taps a view and lets a frame pass, so what the tap changed is laid out. */
    public static void click(View view) {
        Ui.click(view);
        Ui.idle(20);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void answer(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Ui.idle(20);
    }
}
