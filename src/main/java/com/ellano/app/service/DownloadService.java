/*
 * Downloads a file from the URL in the starting intent, shows its progress in one ongoing
 * notification, and on success hands the saved file to the system package installer.
 * onStartCommand reads the "url" extra and calls startDownload. startDownload creates the
 * NotificationManager, posts the 0% notification and then starts the OkGo request in download. The
 * request callbacks reuse that manager and the fixed notificationId, so startDownload must run
 * before any callback fires. On success the notification is cancelled, and installApk builds a
 * VIEW intent whose URI form depends on the SDK level, then marks the install as started on the
 * application instance.
 */
package com.ellano.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ellano.app.R;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.SystemUtils;

import java.io.File;

public class DownloadService extends Service {
    private NotificationManager notificationManager;
    private Context appContext;
    /**
     * Every progress update and the final cancel use this one id, so each notify replaces the
     * previous notification instead of adding another.
     */
    private int notificationId = 100;
    /**
     * Rebuilt from scratch on each installApk call; it holds the intent from the most recent
     * install.
     */
    private Intent installIntent;

    /**
     * Expects progress in 0..100: 0 and 100 get fixed texts and any other value shows as a
     * percentage, e.g. 42 gives "42%". setProgress(100, progress, false) draws a determinate bar,
     * and setOngoing stops the user from swiping the notification away while the download runs.
     */
    private Notification buildProgressNotification(int progress) {
        String content ="";
        if (progress == 0) {
            content = "开始下载.....";
        } else if(progress==100) {
            content = "下载完成";
        } else {
            content = progress + "%";
        }
        Notification.Builder builder = new Notification.Builder(getBaseContext());
        builder.setSmallIcon(R.drawable.wx_launcher)
                .setContentTitle("星橙")
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setProgress(100, progress, false)
                .setOngoing(true);
        Notification notification = builder.build();
        return notification;
    }


    /**
     * 安装应用
     */
    private void installApk(File file) {
        installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a Service rather than an
        // Activity, and the read grant lets the installer open the content URI built below.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (SystemUtils.getSdkVersion() >= 24) {//判读版本是否在7.0以上
            try {
                Uri apkUri = FileProvider.getUriForFile(getBaseContext(), "com.ellano.app.fileprovider", file);//在AndroidManifest中的android:authorities值
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                installIntent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        startActivity(installIntent);
        // Set only after startActivity has returned without throwing.
        EllanoApplication.getInstance().setInstallStarted(true);
    }

    public void startDownload(String downUrl) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildProgressNotification(0);
        // The 0% notification is shown before the request starts, so the user sees it even before
        // the first progress callback.
        notificationManager.notify(notificationId, notification);
        download(downUrl);
    }

    protected void download(String downUrl) {
        // tag(this) labels the request with this service. "Accept-Encoding: identity" asks the
        // server for an uncompressed body, so the reported total size matches the bytes written
        // and can be used for the percentage.
        OkGo.<File>get(downUrl).tag(this).headers("Accept-Encoding", "identity").execute(new FileCallback() {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogUtils.log("http", "downloadProgress----" + progress.currentSize);
                // An unknown length (0 or negative) skips the update, which also avoids dividing
                // by zero.
                if (progress.totalSize <= 0) {
                    return;
                }
                // Multiplies before dividing, in long arithmetic, to keep precision: 3,500,000 of
                // 7,000,000 bytes gives 350,000,000 / 7,000,000 = 50.
                int downProgress = (int) (progress.currentSize * 100 / progress.totalSize);
                Notification notification = buildProgressNotification(downProgress);
                notificationManager.notify(notificationId, notification);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Only logs; the notification stays at the last percentage posted.
                LogUtils.log("http", "onError----" + response.message() +","+ response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<File> response) {
                Notification notification = buildProgressNotification(100);
                notificationManager.notify(notificationId, notification);
                // The 100% notification is posted and then removed straight away, so none remains
                // once the installer opens.
                notificationManager.cancel(notificationId);
                LogUtils.log("http", "onSuccess----" + response.body().getAbsolutePath());
                // body() is the File that FileCallback saved.
                installApk(response.body());
            }

        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the system killed the service passes no intent: nothing to fetch.
        if (intent != null) {
            // A missing "url" extra yields null, which is passed on to the request unchanged.
            String downUrl = intent.getStringExtra("url");
            startDownload(downUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
