/*
 * Splash and startup screen. onCreate loads a one-shot GIF, sets up the analytics channel, reports
 * the push id and asks UpdatePresenter for update info; the presenter answers through the View2
 * callbacks. A newer server version opens an update dialog. A forced update downloads inside this
 * activity with a progress dialog, and an optional one hands off to DownloadService. When no
 * update blocks startup, presenter.refreshUser() is called. onUserInvalid waits out the rest of
 * the splash animation, then openNextScreen picks the guide or the main screen from the stored
 * lastVersion.
 */
package com.ellano.app.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ellano.app.R;
import com.ellano.app.activity.GuideActivity;
import com.ellano.app.bean.AppUPdate;
import com.ellano.app.main.MainActivity;
import com.ellano.app.service.DownloadService;
import com.ellano.app.update.UpdateContract;
import com.ellano.app.update.UpdatePresenter;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.NetworkUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.SystemUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 启动界面
 */
@SuppressLint("HandlerLeak")
public class StartActivity extends BaseActivity implements UpdateContract.View2 {

    /**
     * Name of the preferences file behind prefs; initChannel and UserStorage use the same literal
     * name.
     */
    private static final String KEY_USERINFO = "userInfo";
    private AlertDialog networkDialog, progressDialog, updateDialog;
    /**
     * Holds the last value read by getVersionCode.
     */
    private int versionCode;

    private Context context;

    public SharedPreferences prefs;

    private UpdatePresenter presenter;
    private GifImageView splashView;
    private GifDrawable splashDrawable;
    /**
     * Makes the splash start and startTime get set only on the first onResume, so later resumes do
     * not restart the timer.
     */
    private boolean firstResume = true;

    /**
     * startTime is set in onResume. splashDuration is the GIF length in milliseconds and stays 0
     * if the GIF fails to load.
     */
    private long startTime;
    private int splashDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_start);
        // The presenter is created first because reportPushId and checkUpdate below both depend on
        // it.
        presenter = new UpdatePresenter(getBaseContext(), this);
        initSplash();
        initChannel();
        // Dialogs and intents built later inflate and launch from this context.
        context = StartActivity.this;
        prefs = getSharedPreferences(KEY_USERINFO, MODE_PRIVATE);
        //注册推送id
        presenter.reportPushId();
        //请求更新信息
        requestUpdate();
    }

    private void initSplash() {
        splashView = (GifImageView) findViewById(R.id.gifImageView);

        try {
            splashDrawable = new GifDrawable(getResources(), R.drawable.anima);
            // One loop so the animation plays once. It is stopped right away so playback waits for
            // onResume, and its duration sets how long onUserInvalid holds the next screen back.
            splashDrawable.setLoopCount(1);
            splashDuration = splashDrawable.getDuration();
            LogUtils.log("bzf", "durationTime=" + splashDuration);
            splashDrawable.stop();
            splashView.setBackground(splashDrawable);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initChannel() {
        com.umeng.analytics.MobclickAgent.setScenarioType(this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
        String channel = com.umeng.analytics.AnalyticsConfig.getChannel(this);
        SpUtils spUtils = SpUtils.getInstance("userInfo");
        // If the analytics config has no channel, use the stored one; otherwise store the new
        // channel for later launches.
        if (TextUtils.isEmpty(channel)) {
            channel = spUtils.getString("channel"); //从SharedPreferences中获取渠道号
        } else {
            spUtils.putString2("channel", channel); //存入SharedPreferences中
        }
        LogUtils.log("bzf", "channel=" + channel);
        // Analytics are started only when a channel was found in one of the two places.
        if (!TextUtils.isEmpty(channel)) com.umeng.analytics.MobclickAgent.startWithConfigure(new com.umeng.analytics.MobclickAgent.UMAnalyticsConfig(this, "UMENG_APP_KEY_PLACEHOLDER", channel));

    }

    private void requestUpdate() {
        presenter.checkUpdate();
    }

    @Override
    public void onUserInvalid() {
        long currTime = System.currentTimeMillis();
        long duration = currTime - startTime;
        // 启动动画剩余的播放时间
        long d = splashDuration - duration;
        if (d > 0) {
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen();
                }
            }, d);
        } else {
            openNextScreen();
        }
    }

    private void openNextScreen() {
        SpUtils spUtils = SpUtils.getInstance("ellano");
        // A stored value of 0 means no version was ever recorded, so it counts as a first launch
        // and shows the guide.
        int lastVersion = spUtils.getInt("lastVersion", 0);
        LogUtils.log("bzf", "lastVersion=" + lastVersion);
        if (lastVersion > 0) {
            // Example: stored 12 and installed 12 opens MainActivity. Stored 12 and installed 13
            // stores 13 and shows the guide once.
            if (lastVersion >= getVersionCode()) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                //引导页
                spUtils.putInt2("lastVersion", getVersionCode());
                Intent intent = new Intent(context, GuideActivity.class);
                startActivity(intent);
            }
        } else {
            //引导页
            spUtils.putInt2("lastVersion", getVersionCode());
            Intent intent = new Intent(context, GuideActivity.class);
            startActivity(intent);
        }
        // Finishing means back does not return to the splash screen.
        finish();
    }


    /**
     * 获得应用程序版本号
     *
     * @return 版本号
     */
    private int getVersionCode() {
        try {
            versionCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 is below any positive stored lastVersion, so openNextScreen then goes to
            // MainActivity.
            return -1;
        }
    }

    @Override
    public void updateProgress(int current) {
        // progressBar is only created in showProgressDialog, which runs only for forced updates.
        progressBar.setProgress(current);
    }

    @Override
    public void showUpdate(AppUPdate update) {
        handleUpdateInfo(update);
    }

    @Override
    public void onUpdateUnavailable() {
        // With no update to offer, startup goes on through refreshUser.
        presenter.refreshUser();
    }


    private TextView statusView, messageView;
    private NumberProgressBar progressBar;
    private Button positiveButton, negativeButton;

    /**
     * A forced value of 1 hides the "later" button so the user cannot skip the update; any other
     * value keeps it.
     */
    protected void showUpdateDialog(final AppUPdate.Update update, final int forced) {
        View dialogView = View.inflate(context, R.layout.dialog_update_custom, null);
        positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
        negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
        //强制更新隐藏negativeButton
        if (forced == 1) {
            negativeButton.setVisibility(View.GONE);
        }
        messageView = (TextView) dialogView.findViewById(R.id.message);
        positiveButton.setText("立即更新");
        messageView.setText(update.description);

        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // Downloads right away only on Wi-Fi; otherwise it first asks the user to confirm
                // through the network dialog.
                if (NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected()) {  //判断是否有网络和wifi连接
                    startUpdateDownload(update.url, forced);
                } else {
                    showNetworkDialog(update.url, forced);
                }

            }
        });

        negativeButton.setText("稍后再说");

        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // Turning the update down goes on with startup as if no update existed.
                presenter.refreshUser();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog only closes through one of its buttons.
        builder.setView(dialogView).setCancelable(false);
        updateDialog = builder.create();
        updateDialog.show();
        // The transparent window background lets the custom layout's own shape show.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
        // The dialog is the screen width less 32 dp, leaving a 16 dp margin on each side.
        params.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(getBaseContext(), 32.0F);  //屏幕宽度 - 左右边距 = 对话框宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        updateDialog.getWindow().setAttributes(params);

    }

    /**
     * 开始下载
     *
     * @param url    下载地址
     * @param forced 是否强制更新
     */
    private void startUpdateDownload(String url, int forced) {
        // 更新当前版本号
        SpUtils spUtils = SpUtils.getInstance("ellano");
        // Stores the version installed now. If the downloaded build has a higher code,
        // openNextScreen finds a lower lastVersion and shows the guide once.
        spUtils.putInt2("lastVersion", getVersionCode());
        // Forced: the presenter downloads here, reports through updateProgress and
        // onDownloadComplete, and startup does not go on.
        if (forced == 1) {  //强制更新
            showProgressDialog();
            presenter.downloadApk(url);

        } else {   //普通更新
            //使用service下载
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", url);
            startService(intent);
            presenter.refreshUser();
        }

    }

    /**
     * 网络状态判断
     *
     * @param url    下载地址
     * @param forced 是否强制更新
     */
    private void showNetworkDialog(final String url, final int forced) {
        View networkDialogView = View.inflate(context, R.layout.dialog_update_network_status, null);
        networkDialogView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user accepts downloading without Wi-Fi.
                networkDialog.dismiss();
                startUpdateDownload(url, forced);
            }
        });

        networkDialogView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkDialog.dismiss();
                // Brings back the update dialog that was dismissed before this dialog opened.
                updateDialog.show();
            }
        });

        AlertDialog.Builder builderUpdateDialog = new AlertDialog.Builder(this);
        builderUpdateDialog.setView(networkDialogView).setCancelable(false);
        networkDialog = builderUpdateDialog.create();
        networkDialog.show();
        networkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = networkDialog.getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(getBaseContext(), 32.0F);  //屏幕宽度 - 左右边距 = 对话框宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        networkDialog.getWindow().setAttributes(params);
    }

    private void showProgressDialog() {
        View view = getLayoutInflater().inflate(com.ellano.app.R.layout.dialog_apk_download_progress, null);
        statusView = (TextView) view.findViewById(com.ellano.app.R.id.statusTV);
        progressBar = (NumberProgressBar) view.findViewById(com.ellano.app.R.id.number_progress_bar);

        // show() builds, shows and returns the dialog, so progressDialog is ready for the calls
        // below.
        progressDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        progressDialog.getWindow().setAttributes(params);

    }

    /**
     * 下载完毕
     *
     * @param file 下载完成后的文件
     */
    @Override
    public void onDownloadComplete(final File file) {
        // Hands the APK to the installer, closes the progress dialog and finishes this screen.
        statusView.setText(getResources().getString(R.string.download_finish));
        progressBar.setProgress(100);
        SystemUtils.installApk(getBaseContext(), file);
        progressDialog.dismiss();
        finish();
    }

    /**
     * 下载失败
     */
    @Override
    public void onDownloadError() {
        // Only the status text changes; the non-cancelable progress dialog stays open.
        statusView.setText(getResources().getString(R.string.download_fail));
    }

    private void handleUpdateInfo(AppUPdate appUpdate) {
        LogUtils.log("bzf", appUpdate.toString());
        try {
            // Example: installed 12, v "13" and a non-empty list show the dialog for the first
            // list entry. If v does not parse as an int, the catch below goes on with startup.
            if (getVersionCode() < Integer.parseInt(appUpdate.v) && appUpdate.list.size() > 0) { //检查更新
                showUpdateDialog(appUpdate.list.get(0), appUpdate.forced_update);
            } else {  //不更新
                presenter.refreshUser();
            }
        } catch (NumberFormatException e) {  //防止网络请求数据不对
            e.printStackTrace();
            presenter.refreshUser();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions and recycles the GIF's memory. The catch covers a
        // drawable that never loaded.
        presenter.release();
        try {
            splashDrawable.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // firstResume stops later resumes from restarting the animation and the timer.
        if (firstResume) {
            splashDrawable.start();
            startTime = System.currentTimeMillis();
            firstResume = false;
        }
    }
}
