package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient (com.baidu.location), as the device's positioning
 * service. This device has no GPS or Baidu network positioning; the position it reports is given by
 * Java system properties:
 *   -Dellano.location.city=广州市        the located city (required for a position)
 *   -Dellano.location.citycode=257       its city code (optional)
 *   -Dellano.location.latitude=23.13     latitude (optional, default 0)
 *   -Dellano.location.longitude=113.26   longitude (optional, default 0)
 * With ellano.location.city set, start() reports a network position (TypeNetWorkLocation) with
 * these values to every registered listener, on the main thread; without it, it reports
 * TypeCriteriaException (no position could be found), as the real client does without a fix.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private BDLocation lastKnownLocation;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Starts positioning; the result follows on the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                lastKnownLocation = location;
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** The last result reported, or null before the first. */
    public BDLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private static BDLocation locate() {
        String city = System.getProperty("ellano.location.city");
        if (city == null || city.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, null, 0, 0);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, city.trim(),
                System.getProperty("ellano.location.citycode"),
                coordinate("ellano.location.latitude"), coordinate("ellano.location.longitude"));
    }

    private static double coordinate(String property) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(value.trim());
    }
}
