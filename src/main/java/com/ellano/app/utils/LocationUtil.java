/*
 * Exposes the coordinates last stored by CityLocationListener through a lazily created,
 * synchronized singleton. It also computes great-circle distances with the haversine formula on a
 * 6371 km sphere.
 */
package com.ellano.app.utils;

import com.ellano.app.e.CityLocationListener;

/**
 * 定位位置与距离计算
 */
public class LocationUtil {

    /** 地球平均半径（千米） */
    private static final double EARTH_RADIUS_KM = 6371.0;

    private static LocationUtil instance;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * 最近一次定位的位置：{经度, 纬度}，尚未定位时为 0
     */
    public double[] getLocation() {
        // Longitude comes first, matching the lon-before-lat parameter order of Distance.
        return new double[]{CityLocationListener.getLongitude(), CityLocationListener.getLatitude()};
    }

    /**
     * 两点间的球面距离（千米），保留两位小数，如 "12.35"
     */
    public static String Distance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double deltaLat = radLat1 - radLat2;
        double deltaLon = Math.toRadians(lon1) - Math.toRadians(lon2);
        // a is the haversine term: the squared sine of half the latitude gap, plus the
        // cosine-weighted squared sine of half the longitude gap.
        double a = Math.sin(deltaLat / 2) * Math.sin(deltaLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(deltaLon / 2) * Math.sin(deltaLon / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
        // Rounds to two decimals, e.g. 12.346 km → 1234.6 → 1235 → 12.35. String.valueOf drops
        // trailing zeros, so 3.10 prints as "3.1" and 5 prints as "5.0".
        return String.valueOf(Math.round(km * 100) / 100.0);
    }
}
