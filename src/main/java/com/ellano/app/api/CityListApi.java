/*
 * Fetches one JSON object of service cities, keyed by city name, from a fixed URL. It turns each
 * entry into a CitySuspension with ids, coordinates, the hit flag, pinyin and an index letter used
 * for alphabetic grouping. The whole list is built in one pass, so one bad entry discards
 * everything and gives code 4.
 */
package com.ellano.app.api;

import com.lzy.okgo.OkGo;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

// Result codes: 1 success, 4 request failed
public class CityListApi {
    public ApiResponse<List<CitySuspension>> getServiceCities() {
        ApiResponse<List<CitySuspension>> result = new ApiResponse<>();
        Response response = null;
        try {
            response = OkGo.get("http://crm.app.example/json/service_city.json?").tag(this).execute();
            String json = response.body().string();
            LogUtils.log("http", "http://crm.app.example/json/service_city.json?--json=" + json);
            List<CitySuspension> cityList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            // The list keeps whatever order keys() yields. No sorting by pinyin or tag happens
            // here.
            Iterator<?> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                CitySuspension citySuspension = new CitySuspension();
                String key = iterator.next().toString();
                // getInt, getString and getBoolean throw when a field is missing or has the wrong
                // type. That failure aborts the loop and drops the cities already read.
                JSONObject obj = jsonObject.getJSONObject(key);
                citySuspension.setProvince_id(obj.getInt("province_id"));
                citySuspension.setCity_id(obj.getInt("city_id"));
                citySuspension.setLon(obj.getString("lon"));
                citySuspension.setLat(obj.getString("lat"));
                citySuspension.setHostCity(obj.getBoolean("hit"));
                citySuspension.setCity(key);
                citySuspension.setBaseIndexPinyin(obj.getString("py_name"));
                // The tag is the first pinyin character in upper case, so "beijing" gives "B" and
                // "3city" gives "#". An empty py_name makes substring throw, and the whole request
                // fails with code 4.
                String pinyinLetter = citySuspension.getBaseIndexPinyin().substring(0,1).toUpperCase();
                //非法字符集，归类到#
                if(pinyinLetter.matches("[A-Z]")){
                    citySuspension.setBaseIndexTag(pinyinLetter);
                }else{
                    citySuspension.setBaseIndexTag("#");
                }
                //城市信息填充
                cityList.add(citySuspension);
            }
            result.setCode(1);
            result.setData(cityList);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;
    }
}
