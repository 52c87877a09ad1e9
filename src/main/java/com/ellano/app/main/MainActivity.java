/*
 * Hosts the app's four bottom tabs and switches among their fragments in one container: each
 * switch lazily adds the chosen fragment, hides every existing one and shows the chosen one in a
 * single transaction. onCreate only sets up views, the presenter, location and the receiver, and
 * shows no tab itself. The first tab appears once loadUserState runs, which happens from the GPS
 * dialog buttons, a refused permission, onNewIntent or the "get_gps_city_info" local broadcast.
 * That broadcast also drives MainPresenter to look up the city and fetch navigation data, whose
 * downloaded icons come back through setTabIcons and are then used by every later tab switch. The
 * order and personal tabs open the login screen instead while loggedIn is false.
 */
package com.ellano.app.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.activity.MessageCenterActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.city.ChooseCityActivity;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.fragment.FaxianFragment;
import com.ellano.app.home.HomeFragment;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.order.NewOrderListMainFragment;
import com.ellano.app.personal.PersonalCenterFragment;
import com.ellano.app.utils.AccountUtil;
import com.ellano.app.utils.LocationUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.PermissionUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.SystemUtils;
import com.ellano.app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ResourceAsColor")
public class MainActivity extends BaseActivity implements View.OnClickListener,
        MainContract.MainView {

    /**
     * Time of the last back press that showed the exit toast; a second press less than 1000 ms
     * later exits the app.
     */
    private long lastBackTime = 0L;
    /**
     * Set on every key press, not only back presses, and compared against lastBackTime.
     */
    private long keyPressTime = 0L;
    private ActionReceiver actionReceiver;
    public HomeFragment homeFragment;
    public NewOrderListMainFragment orderFragment;
    public FaxianFragment faxianFragment;
    public PersonalCenterFragment personalFragment;
    private Context context;

    private LinearLayout homeTab, orderTab, personalTab, faxianTab;
    private TextView homeTabText, orderTabText, personalTabText;
    private ImageView homeTabImage, orderTabImage, personalTabImage, faxianTabImage;
    /**
     * Read from the "userInfo" preferences in loadUserState and refreshed in onResume; it gates
     * the order and personal tabs.
     */
    public boolean loggedIn;
    /**
     * Tab requested by the launching intent: 1 selects faxian, 2 order, 3 personal, and any other
     * value, 0 included, selects home. It is also forwarded to ChooseCityActivity.
     */
    public int fragmentType = 0;
    private AlertDialog gpsDialog;
    private ImmersionBar statusBarConfig;
    private MainPresenter presenter;
    private boolean alive = true;
    /**
     * Request code for the runtime permission request; it must match the check in
     * onRequestPermissionsResult.
     */
    private int permissionRequestCode = 1;
    private SpUtils userPrefs;
    /**
     * Icons keyed 0 to 7 in pairs per tab (home 0/1, faxian 2/3, order 4/5, personal 6/7), even
     * for normal and odd for selected. It stays null until the presenter delivers them, and while
     * null the tabs use bundled drawables.
     */
    private SparseArray<Bitmap> tabIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusBarConfig = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true).fitsSystemWindows(false);
        statusBarConfig.init();
        // The presenter gets the application context plus this activity as its view; onDestroy
        // releases it so late callbacks no longer reach this activity.
        presenter = new MainPresenter(getApplicationContext(), this);
        initViews();
        // Initialised before checkLocationPermission, because that method may call
        // LocationUtils.start straight away.
        LocationUtils.init(getApplicationContext());
        checkLocationPermission();
        LogUtils.d("bzf", this.toString() + "onCreate---");
        registerReceiver3();
    }

    /**
     * Listens for two local broadcast actions handled by ActionReceiver; onDestroy unregisters the
     * same receiver.
     */
    private void registerReceiver3() {
        actionReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter("MainActivity.exit");
        intentFilter.addAction("get_gps_city_info");
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Because super is not called, the support fragment manager stores no fragments here, so the
     * four fragment fields are rebuilt only through the show*Tab methods.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved.
    }

    /**
     * Shows the tab selected by the current intent after reloading login data from preferences. A
     * non-empty stored mobile number is also copied into AccountUtil.
     */
    private void loadUserState() {
        userPrefs = SpUtils.getInstance("userInfo");
        String mobile = userPrefs.getString("mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            AccountUtil.saveMobile(getApplicationContext(), mobile);
        }
        loggedIn = userPrefs.getBoolean("loginStatus", false);
        LogUtils.d("bzf","isLogined="+loggedIn);
        fragmentType = getIntent().getIntExtra("fragmentType", 0);
        // Resets all four icons to their normal state first, so that only the tab about to be
        // shown ends up with its selected icon.
        resetTabIcons();
        // Example: fragmentType 2 opens the order tab, or the login screen when not logged in;
        // values like 0, 4 or -1 fall through to home.
        if (fragmentType > 0 && fragmentType == 2) {
            showOrderTab(getSupportFragmentManager().beginTransaction());
        } else if (fragmentType > 0 && fragmentType == 1) {
            showFaxianTab(getSupportFragmentManager().beginTransaction());
        } else if (fragmentType > 0 && fragmentType == 3) {
            showPersonalTab(getSupportFragmentManager().beginTransaction());
        } else {
            showHomeTab(getSupportFragmentManager().beginTransaction());
        }
    }

    /**
     * From API 23 on, permissions are granted at run time, so location starts only after GPS is on
     * and the permissions are held. Below that, permissions come with install and location starts
     * at once.
     */
    private void checkLocationPermission() {
        if (SystemUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            //6.0-6.0+
            if (SystemUtils.isGpsEnabled(getBaseContext())) {
                requestLocationPermissions();
            } else {
                showGpsDialog();
            }
        } else {
            LocationUtils.start();
        }
    }

    /**
     * Location starts only when all three permissions are held. If any one is missing, all three
     * are requested together and the answer arrives in onRequestPermissionsResult.
     */
    private void requestLocationPermissions() {
        boolean permission_phone_state = PermissionUtils.hasPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE);
        boolean permission_location = PermissionUtils.hasPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permission_storage = PermissionUtils.hasPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission_phone_state && permission_location && permission_storage) {
            LocationUtils.start();
        } else {
            PermissionUtils.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }
    }

    /**
     * Fragments still null were never added to the container, so only created ones are hidden.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (faxianFragment != null) {
            transaction.hide(faxianFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }
    }

    /**
     * On the first visit the fragment is added in the same transaction. hideAllFragments then also
     * hides it, but the later show in the same transaction leaves it visible.
     * commitAllowingStateLoss lets the commit go through even when it runs from a broadcast or
     * dialog after state saving. Icon key 3 is its selected image.
     */
    private void showFaxianTab(FragmentTransaction transaction) {
        if (faxianFragment == null) {
            faxianFragment = new FaxianFragment();
            transaction.add(R.id.main_fragment_contains, faxianFragment);
        }
        hideAllFragments(transaction);
        transaction.show(faxianFragment);
        transaction.commitAllowingStateLoss();
        if (tabIcons != null) {
            faxianTabImage.setImageBitmap(tabIcons.get(3));
        } else {
            faxianTabImage.setImageResource(R.drawable.tab_icon02_sel);
        }
    }

    /**
     * When logged out this starts login with extra "orderlist" = 1 and never commits the given
     * transaction, so the fragment already on screen stays. Otherwise it follows the same add,
     * hide, show pattern, with key 5 as the selected icon.
     */
    private void showOrderTab(FragmentTransaction transaction) {
        if (!loggedIn) {
            Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
            intent.putExtra("orderlist", 1);
            startActivity(intent);
        } else {
            if (orderFragment == null) {
                orderFragment = new NewOrderListMainFragment();
                transaction.add(R.id.main_fragment_contains, orderFragment);
            }
            hideAllFragments(transaction);
            transaction.show(orderFragment);
            transaction.commitAllowingStateLoss();
            if (tabIcons != null) {
                orderTabImage.setImageBitmap(tabIcons.get(5));
            } else {
                orderTabImage.setImageResource(R.drawable.tab_icon03_sel);
            }
        }
    }

    /**
     * Same add, hide and show pattern as the other tabs, with key 1 as the selected icon; there is
     * no login check.
     */
    private void showHomeTab(FragmentTransaction transaction) {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.main_fragment_contains, homeFragment);
        }
        hideAllFragments(transaction);
        transaction.show(homeFragment);
        transaction.commitAllowingStateLoss();
        if (tabIcons != null) {
            homeTabImage.setImageBitmap(tabIcons.get(1));
        } else {
            homeTabImage.setImageResource(R.drawable.tab_icon01_sel);
        }
    }

    /**
     * Same login gate and "orderlist" extra as showOrderTab; key 7 is the selected icon.
     */
    private void showPersonalTab(FragmentTransaction transaction) {
        if (!loggedIn) {
            Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
            intent.putExtra("orderlist", 1);
            startActivity(intent);
        } else {
            if (personalFragment == null) {
                personalFragment = new PersonalCenterFragment();
                transaction.add(R.id.main_fragment_contains, personalFragment);
            }
            hideAllFragments(transaction);
            transaction.show(personalFragment);
            transaction.commitAllowingStateLoss();
            if (tabIcons != null) {
                personalTabImage.setImageBitmap(tabIcons.get(7));
            } else {
                personalTabImage.setImageResource(R.drawable.tab_icon04_sel);
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Both buttons call
     * loadUserState, so a tab is shown either way. The settings button uses request code 1, and
     * onActivityResult checks GPS again when the user returns.
     */
    private void showGpsDialog() {
        gpsDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // gpsDialog is assigned before show(), so it is non-null by the time a
                        // button can be pressed.
                        gpsDialog.dismiss();
                        ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.not_permission_to_location));
                        loadUserState();
                    }
                }).setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gpsDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1);
                        loadUserState();
                    }
                }).setCancelable(false).create();
        gpsDialog.show();
    }

    /**
     * Also stores this activity in context, which onClick uses to start MessageCenterActivity.
     */
    private void initViews() {
        this.context = this;
        faxianTab = (LinearLayout) findViewById(R.id.faxiandianji);
        homeTab = (LinearLayout) findViewById(R.id.main_home);
        orderTab = (LinearLayout) findViewById(R.id.main_order);
        personalTab = (LinearLayout) findViewById(R.id.main_personal);

        homeTabText = (TextView) findViewById(R.id.home_tv);
        orderTabText = (TextView) findViewById(R.id.orders_tv);
        personalTabText = (TextView) findViewById(R.id.personal_tv);

        homeTabImage = (ImageView) findViewById(R.id.home_img);
        orderTabImage = (ImageView) findViewById(R.id.orders_img);
        personalTabImage = (ImageView) findViewById(R.id.personal_img);
        faxianTabImage = (ImageView) findViewById(R.id.faxian);

        setClickListeners();
    }

    private void setClickListeners() {
        homeTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        personalTab.setOnClickListener(this);
        faxianTab.setOnClickListener(this);
    }

    /**
     * Uses the even keys of tabIcons (normal state) when present, otherwise the bundled "_nor"
     * drawables.
     */
    private void resetTabIcons() {
        if (tabIcons != null) {
            homeTabImage.setImageBitmap(tabIcons.get(0));
            faxianTabImage.setImageBitmap(tabIcons.get(2));
            orderTabImage.setImageBitmap(tabIcons.get(4));
            personalTabImage.setImageBitmap(tabIcons.get(6));
        } else {
            homeTabImage.setImageResource(R.drawable.tab_icon01_nor);
            faxianTabImage.setImageResource(R.drawable.tab_icon02_nor);
            orderTabImage.setImageResource(R.drawable.tab_icon03_nor);
            personalTabImage.setImageResource(R.drawable.tab_icon04_nor);
        }
    }

    /**
     * Passes the current fragmentType on so the city screen knows which tab was active.
     */
    public void openChooseCity() {
        Intent intent = new Intent(MainActivity.this, ChooseCityActivity.class);
        intent.putExtra("fragmentType", fragmentType);
        startActivity(intent);
    }

    /**
     * Called by the presenter on the main thread once all icons are loaded. Home gets its selected
     * icon (key 1) and the other tabs their normal ones (2, 4, 6). A null argument leaves the
     * images as they are but makes later switches fall back to drawables.
     */
    @Override
    public void setTabIcons(SparseArray<Bitmap> tabIcons) {
        this.tabIcons = tabIcons;
        if (this.tabIcons != null) {
            homeTabImage.setImageBitmap(tabIcons.get(1));
            faxianTabImage.setImageBitmap(tabIcons.get(2));
            orderTabImage.setImageBitmap(tabIcons.get(4));
            personalTabImage.setImageBitmap(tabIcons.get(6));
        }
    }

    @Override
    public void setCurrentCity(CitySuspension city) {
        // Stored in a static field, so the city is shared with any code that reads
        // CityLocationListener.citySuspension.
        CityLocationListener.citySuspension = city;
    }

    /**
     * Unregistering the receiver and releasing the presenter stop broadcasts and network callbacks
     * from reaching this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(actionReceiver);
        alive = false;
        presenter.release();
        EventBus.getDefault().unregister(this);
        if (statusBarConfig != null) {
            statusBarConfig.destroy();
        }
        if (tabIcons != null) {
            tabIcons.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from the location settings screen opened by showGpsDialog. The dialog keeps
        // coming back until GPS is on, after which permissions are requested.
        if (requestCode == 1) {
            if (!SystemUtils.isGpsEnabled(getBaseContext())) {
                showGpsDialog();
            } else {
                requestLocationPermissions();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // If permission is granted, location starts and nothing here calls loadUserState. If
            // it is refused, a toast is shown and the tab is shown anyway, without location.
            if (PermissionUtils.allGranted(grantResults)) {
                LocationUtils.start();
            } else {
                ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.not_permission_to_use));
                loadUserState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides any open soft keyboard before switching tabs.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.faxiandianji:
                // Each tab case resets all icons, then shows its tab with a fresh transaction. The
                // home fragment's auto scroll runs only while the home tab is chosen.
                resetTabIcons();
                showFaxianTab(getSupportFragmentManager().beginTransaction());
                if (homeFragment != null) {
                    homeFragment.stopAutoScroll();
                }
                break;
            case R.id.main_home:
                resetTabIcons();
                showHomeTab(getSupportFragmentManager().beginTransaction());
                if (homeFragment != null) {
                    homeFragment.startAutoScroll();
                }
                break;
            case R.id.main_order:
                resetTabIcons();
                showOrderTab(getSupportFragmentManager().beginTransaction());
                if (homeFragment != null) {
                    homeFragment.stopAutoScroll();
                }
                break;
            case R.id.main_personal:
                resetTabIcons();
                showPersonalTab(getSupportFragmentManager().beginTransaction());
                if (homeFragment != null) {
                    homeFragment.stopAutoScroll();
                }
                break;
            // This case starts MessageCenterActivity using the context field set in initViews.
            case R.id.main_phone_btn:
                Intent intent1 = new Intent();
                intent1.setClass(context, MessageCenterActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("bzf", this.toString());
        // userPrefs is null until loadUserState first runs. After that, returning from the login
        // screen refreshes loggedIn so the order and personal tabs can open.
        if (userPrefs != null) {
            loggedIn = userPrefs.getBoolean("loginStatus", false);
        }
    }

    /**
     * Example: a back press at 5000 ms shows the toast and records 5000. Another at 5600 is 600 ms
     * later, under 1000, so the app exits. One at 6200 instead is 1200 ms later and only shows the
     * toast again. A repeat count of 0 ignores repeats from a held key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyPressTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((keyPressTime - lastBackTime) < 1000) {
                EllanoApplication.getInstance().exitApp();
                return true;
            } else {
                ToastUtils.showToast(MainActivity.this, "再按一次退出程序");
                lastBackTime = keyPressTime;
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before loadUserState, because loadUserState reads fragmentType from
        // getIntent(). Example: relaunching with fragmentType 3 switches to the personal tab.
        setIntent(intent);
        loadUserState();
    }

    /**
     * "MainActivity.exit" closes this screen. "get_gps_city_info" passes its cityName extra to the
     * presenter, shows the requested tab and starts the navigation fetch that later supplies the
     * tab icons.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MainActivity.exit")) {
                MainActivity.this.finish();
            } else if (intent.getAction().equals("get_gps_city_info")) {
                String s = intent.getStringExtra("cityName");
                presenter.loadCityInfo(s);
                loadUserState();
                presenter.fetchNavigation();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes window focus on to the home fragment whenever it has been created.
        if (homeFragment != null) {
            homeFragment.onVisibilityChanged(hasFocus);
        }
    }
}
