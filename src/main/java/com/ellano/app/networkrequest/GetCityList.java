/*
 * Downloads the service-city JSON, hides a loading indicator when it arrives, then parses each
 * city entry and hands the raw text to CitiesDataCache. Parsing runs before caching, and a
 * JSONException is only printed, so the cache still receives the text even when parsing fails.
 */
package com.ellano.app.networkrequest;

import android.annotation.SuppressLint;
import android.view.View;

import com.ellano.app.citylist.CitiesDataCache;
import com.ellano.app.citylist.City;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifImageView;

public class GetCityList
{
	public static void getCitiesInfo( final GifImageView builtInIndicatorLocation)
	{
		String path="http://crm.shop.example/json/service_city.json?";
		RequestParams params = new RequestParams( path );
		x.http().get( params, new Callback.CommonCallback<String>()
		{
			@Override
			public void onSuccess(String result )
			{
				// The indicator is hidden only on success; errors and cancellation leave it as it
				// was.
				builtInIndicatorLocation.setVisibility( View.GONE );
				try
				{
					filledData( result);
				} catch( JSONException e )
				{
					e.printStackTrace();
				}
				saveCitiesData(result );
			}

			@Override
			public void onFinished()
			{
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback )
			{
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0 )
			{
			}
		} );

	}
	
	private static void saveCitiesData(String json) {
		CitiesDataCache cityCache = CitiesDataCache.getInstance();
		cityCache.setJson(json);
	}
	
	@SuppressLint("DefaultLocale")
	public static void filledData(String json) throws JSONException {
		// Expects an object keyed by city name, each value holding ids, coordinates, a hit flag
		// and a py_name. getInt, getString and getBoolean throw JSONException if a field is
		// missing or of the wrong kind.
		JSONObject jsonObject = new JSONObject(json);
		Iterator iterator = jsonObject.keys();
		while(iterator.hasNext()){
			City currCity = new City();
			String key = iterator.next().toString();
			JSONObject jsonValue = jsonObject.getJSONObject(key);
			currCity.province_id =  jsonValue.getInt("province_id");
			currCity.city_id = jsonValue.getInt("city_id");
			currCity.lon =jsonValue.getString("lon");
			currCity.lat = jsonValue.getString("lat");
			currCity.hit  = jsonValue.getBoolean("hit");
			currCity.city_name = key;
			
			// 按拼音首字母分组，非字母归入 "#"
			String pyString = jsonValue.getString("py_name").substring(0,1).toUpperCase();
			if (pyString.matches("[A-Z]")) {
				currCity.setSortLetters(pyString);
			}else {
				currCity.setSortLetters("#");
			}
			if (currCity.hit) {

			}
		}
		
		
	}
}
