package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocationListener (com.baidu.location): gets each positioning
 * result from a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
