/*
 * Connectivity checks that read system services through the application context from
 * EllanoApplication, so that context must be set before any call. The checks tell apart whether
 * any network is connected, whether the Wi-Fi radio is switched on, and whether the active network
 * is Wi-Fi.
 */
package com.ellano.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ellano.app.base.EllanoApplication;

/**
 * 网络工具类
 *
 */

public final class NetworkUtils {

    /**
     * 判断网络是否可用
     *
     * @return {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo2();
        // No active network gives null, so the result is false rather than an exception.
        return info != null && info.isConnected();
    }


    /**
     * 判断WIFI开关是否打开
     *
     * @return {@code true}: 打开<br>{@code false}: 关闭
     */
    public static boolean isWifiSwitchOn() {
    	WifiManager wifiManager = (WifiManager) EllanoApplication.getContext().getSystemService(Context.WIFI_SERVICE);  
    	// Reports the radio switch, not a connection: a radio that is on but not associated with
    	// any network still returns true.
    	boolean isWifiConnected = wifiManager.isWifiEnabled(); 
        return isWifiConnected;
    }



    /**
     * 判断WIFI是否连接
     *
     * @return {@code true}: 连接<br>{@code false}: 断开
     */
    public static boolean isWifiConnected() {
        ConnectivityManager
                cm = (ConnectivityManager) EllanoApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }
    
    /**
     * 判断WIFI是否可用
     *
     * @return {@code true}: 可用<br>{@code false}: 不可用
     */
    public static boolean isWifiAvailable() {
    	// Availability here means only the switch state; isWifiConnected covers an actual Wi-Fi
    	// link.
    	return isWifiSwitchOn();
    }
    

    /**
     * 获取活动网络信息
     *
     * @return NetworkInfo
     */
    private static NetworkInfo getActiveNetworkInfo2() {
        return ((ConnectivityManager) EllanoApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
    }
}
