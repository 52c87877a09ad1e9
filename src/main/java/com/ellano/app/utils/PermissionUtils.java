/*
 * Thin wrappers over ActivityCompat for runtime permissions: requesting one permission or several,
 * checking a single grant, and checking a result array. Requests are asynchronous; the outcome
 * arrives in the activity's onRequestPermissionsResult with the same requestCode, and its
 * grantResults can be passed to allGranted.
 */
package com.ellano.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {

    /**
     * 申请单个权限
     * @param activity 当前申请权限所在的Activity
     * @param permission 要申请的权限
     * @param requestCode 申请权限的请求码
     */
    public static void requestPermission(Activity activity, String permission,
                                         int requestCode) {
        // 结果未被使用
        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

        // The single permission is wrapped in a one-element array because the request API takes an
        // array.
        String[] per=new String[1];
        per[0]= permission;
        ActivityCompat.requestPermissions(activity, per,requestCode);
    }


    /**
     * 申请多个权限
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public static void requestPermissions(Activity activity, String[] permissions,
                                         int requestCode){
        ActivityCompat.requestPermissions(activity,permissions,requestCode);

    }


    /** 判断某权限是否已被赋予
     * @param activity
     * @param permission
     * @return
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断参数中的值数组中的值 是否全部为 PackageManager.PERMISSION_GRANTED
     *
     * @param grantResults
     * @return
     */
    public static boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        // Scans the whole array without stopping early; an empty array yields true.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }



}
