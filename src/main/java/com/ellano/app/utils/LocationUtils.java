/*
 * Owns one Baidu LocationClient whose fixes go to a CityLocationListener. init must run before
 * start, because start dereferences the static client that init creates.
 */
package com.ellano.app.utils;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.ellano.app.e.CityLocationListener;

/**
 * 百度定位：定位结果交给 CityLocationListener
 */
public class LocationUtils {

    public static LocationClient locationClient;

    /**
     * 创建定位客户端并注册定位监听
     */
    public static void init(Context context) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new CityLocationListener(context));
    }

    /**
     * 开始定位；已在定位时重新定位一次
     */
    public static void start() {
        // Stopping first makes start restart a client that is already running, so every call
        // begins a new location request.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.start();
    }
}
