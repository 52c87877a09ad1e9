/*
 * Receives location fixes from the Baidu location SDK, keeps the last city and coordinates in
 * static fields, and broadcasts the city name inside the app. onReceiveLocation passes only GPS,
 * network and offline fixes to handleLocation, so other location types are dropped without a
 * broadcast. The static getters expose the last latitude and longitude, which stay 0.0 until a fix
 * arrives.
 */
package com.ellano.app.e;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.utils.LogUtils;

public class CityLocationListener implements BDLocationListener {
	public static String city;
	private Context context;
	public static double latitude = 0.0;
	public static double longitude = 0.0;
	public static double getLongitude() {
		return longitude;
	}

	public static CitySuspension citySuspension=new CitySuspension();

	public CityLocationListener(Context context) {
		this.context = context;
	}

	private void handleLocation(BDLocation location) {
		if (location != null) {
			city = location.getCity();
            latitude = location.getLatitude();
            longitude =location.getLongitude();
			LogUtils.log("bzf","MyLocationListener---" + location.getCity());
            LogUtils.log("bzf","MyLocationListener---latitude="+latitude+",longitude="+longitude);
		}

		// Receivers register for the action get_gps_city_info and read the city from the cityName
		// extra; LocalBroadcastManager delivers it only to receivers inside this app process.
		Intent intent = new Intent("get_gps_city_info");
		intent.putExtra("cityName", city);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

	}
	public static double getLatitude() {
		return latitude;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			handleLocation(location);
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			handleLocation(location);
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			handleLocation(location);
		}
	}

}
