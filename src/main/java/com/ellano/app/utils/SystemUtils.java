/*
 * Static helpers over a Context that read the app's package and version, the platform API level
 * and GPS state, and open the system installer on an APK file. installApk builds its content URI
 * through a FileProvider or a plain file URI, depending on the API level, so the installer app can
 * read the file.
 */
package com.ellano.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 系统信息：包名、版本、GPS 状态，安装应用
 */
public class SystemUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获得应用程序版本名
     */
    public static String getVersionName(Context context) {
        try {
            // Looks up the package info of this app's own package, with no extra flags, only to
            // read versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The stack trace is printed and callers get an empty name instead of an exception.
            return "";
        }
    }

    /**
     * GPS 是否打开
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If the location service is not available, the result is false.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 安装下载的应用
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The read grant lets the installer open the content URI. NEW_TASK is needed because the
        // context may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (getSdkVersion() >= 24) {
            apkUri = FileProvider.getUriForFile(context, "com.ellano.app.fileprovider", file);
        } else {
            apkUri = Uri.fromFile(file);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
