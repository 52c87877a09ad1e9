/*
 * Settings screen showing a notification switch stored in preferences, the app version and the
 * cache size, plus entries for the disclaimer page, clearing the cache and logging out. It is the
 * view for SettingPresenterImpl. Clearing the cache and logging out each go through a confirmation
 * dialog, then a loading dialog, then a presenter call 300 ms later. The presenter answers through
 * the SettingView callbacks, and every result callback except showCacheSize dismisses
 * loadingDialog, so those callbacks expect showLoading to have run first. onDestroy cancels
 * pending delayed calls and releases the presenter so no result reaches a destroyed screen.
 */
package com.ellano.app.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.SystemUtils;
import com.ellano.app.utils.ToastUtils;

public class SettingActivity extends BaseActivity implements SettingContract.SettingView {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switchIV)
    ImageView switchIV;
    @BindView(R.id.versionnameTV)
    TextView versionNameTV;
    @BindView(R.id.disclaimerTV)
    TextView disclaimerTV;
    @BindView(R.id.cacheSizeTV)
    TextView cacheSizeTV;
    @BindView(R.id.clearCacheLL)
    LinearLayout clearCacheLL;
    @BindView(R.id.logoutBt)
    TextView logoutBt;
    private ImmersionBar immersionBar;
    private SettingPresenterImpl presenter;
    private SpUtils prefs;
    /**
     * Each showLoading builds a new loading dialog and overwrites this reference. The result
     * callbacks dismiss whichever one is current.
     */
    private AlertDialog logoutDialog, clearCacheDialog, loadingDialog;
    /**
     * Delayed presenter calls are posted here so onDestroy can cancel them all with one call.
     */
    private final Handler handler = new Handler();

    /**
     * The dialog is not cancelable, so the user cannot dismiss it while the operation runs. The
     * transparent window background leaves only the inflated layout visible.
     */
    private void showLoading(String message) {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        loadingDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        loadingDialog.show();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initData() {
        // All settings here read and write the preference file "ellano".
        prefs = SpUtils.getInstance("ellano");
        // A missing key counts as on. The value is written back in both branches, so after a first
        // launch the key exists as true and the switch shows the on icon.
        if (prefs.getBoolean("notificationStatus", true)) {
            prefs.putBoolean2("notificationStatus", true);
            switchIV.setImageResource(R.drawable.pay_btn_on);
        } else {
            prefs.putBoolean2("notificationStatus", false);
            switchIV.setImageResource(R.drawable.pay_btn_off);
        }
        // Prefixes the version name with "V", e.g. 2.1.0 is shown as "V2.1.0".
        versionNameTV.setText("V" + SystemUtils.getVersionName(getBaseContext()));
        // Asynchronous; the value arrives later through showCacheSize.
        presenter.calculateCacheSize();
    }

    private void initToolbar() {
        titleTV.setText(getResources().getString(R.string.setting));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        lp.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(lp);
    }

    private void showClearCacheDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_login, null);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        // Reuses the logout dialog layout and replaces only its message text.
        contentTV.setText(getResources().getString(R.string.settingActivity6));
        view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCacheDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirmBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCacheDialog.dismiss();
                showLoading(getResources().getString(R.string.settingActivity9));
                // Posting the call through handler lets onDestroy cancel it if the screen closes
                // within the 300 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.clearCache();
                    }
                }, 300);
            }
        });
        clearCacheDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        clearCacheDialog.show();
        clearCacheDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = clearCacheDialog.getWindow().getAttributes();
        // Integer division happens first: a 1080 px screen gives 1080 / 4 * 3 = 810, and 1081 px
        // gives the same 810.
        params.width = DisplayUtils.getScreenWidth(this) / 4 * 3;
        // -2 is WRAP_CONTENT, so the height follows the layout.
        params.height = -2;
        clearCacheDialog.getWindow().setAttributes(params);
    }

    private void showLogoutDialog() {
        // Unlike the clear-cache dialog, this keeps the layout's own message text.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_login, null);
        view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirmBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
                showLoading(getResources().getString(R.string.settingActivity5));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.logout();
                    }
                }, 300);
            }
        });
        logoutDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();
        logoutDialog.show();
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = logoutDialog.getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(this) / 4 * 3;
        params.height = -2;
        logoutDialog.getWindow().setAttributes(params);
    }

    private void toggleNotification() {
        // Flips the stored value and the icon together, using the same default of on as initData.
        if (prefs.getBoolean("notificationStatus", true)) {
            prefs.putBoolean2("notificationStatus", false);
            switchIV.setImageResource(R.drawable.pay_btn_off);
        } else {
            prefs.putBoolean2("notificationStatus", true);
            switchIV.setImageResource(R.drawable.pay_btn_on);
        }
    }

    @Override
    public void onLogoutSuccess() {
        loadingDialog.dismiss();
        // Sends a local broadcast with action "MainActivity.exit" to receivers registered in this
        // process before the login screen opens.
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("MainActivity.exit"));
        startActivity(new Intent(this, NewLoginActivity.class));
        // Leaves this screen after the login screen has been started.
        onBackPressed();
    }

    @Override
    public void onLogoutFailed(String message) {
        loadingDialog.dismiss();
        // A null or empty server message falls back to a generic failure string.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.settingActivity4));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onClearCacheSuccess() {
        loadingDialog.dismiss();
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.settingActivity8));
        // Recomputes the size so the label shows what is left after clearing.
        presenter.calculateCacheSize();
    }

    @Override
    public void showCacheSize(String size) {
        // The presenter gives a formatted number, e.g. "12.34", which is shown as "12.34MB".
        cacheSizeTV.setText(size + "MB");
    }

    @Override
    public void onClearCacheFailed() {
        loadingDialog.dismiss();
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.settingActivity7));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // The presenter must exist before initData, which calls calculateCacheSize on it.
        presenter = new SettingPresenterImpl(getApplicationContext(), this);
        initToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any presenter call still waiting out its 300 ms delay.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            // Nulls the presenter's view and clears its subscriptions, so late results are
            // dropped.
            presenter.release();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * One handler serves all five clickable views and picks the action by view id.
     */
    @OnClick({R.id.backIB, R.id.switchIV, R.id.disclaimerTV, R.id.clearCacheLL, R.id.logoutBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.switchIV:
                toggleNotification();
                break;
            case R.id.disclaimerTV:
                Intent i = new Intent(this, DisclaimerActivity.class);
                // DisclaimerActivity loads whatever URL arrives in the "url" extra.
                i.putExtra("url", ApiUrls.DISCLAIMER_URL);
                startActivity(i);
                break;
            case R.id.clearCacheLL:
                showClearCacheDialog();
                break;
            case R.id.logoutBt:
                showLogoutDialog();
                break;
        }
    }
}
