/*
 * Looks up areas for a city by integer id with one blocking POST and returns the parsed
 * SearchAreaResponse. Any exception is caught and reported as code 4.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

// Result codes: 1 success, 2 empty response, 4 request failed
public class SearchAreaApi {
    public ApiResponse<SearchAreaResponse> getAreasByCity(Integer cityId) {
        // A null cityId logs as "null". The intValue() call below then throws inside the try, and
        // the result is code 4.
        LogUtils.log("params", ApiUrls.SEARCH_AREA + "---city_id=" + cityId);
        ApiResponse<SearchAreaResponse> result = new ApiResponse<>();
        String json = null;
        try {
            json = OkGo.post(ApiUrls.SEARCH_AREA)
                    .tag(this)
                    .params("id", cityId.intValue())
                    .execute()
                    .body()
                    .string();
            LogUtils.log("http", ApiUrls.SEARCH_AREA + "=" + json);
            SearchAreaResponse searchAreaResponse = new Gson().fromJson(json, SearchAreaResponse.class);
            // The status is not checked, so any object Gson reads is success. Gson returns null
            // only for an empty body, which is the one path to code 2.
            if (searchAreaResponse != null) {
                result.setData(searchAreaResponse);
                result.setCode(1);
            }else {
                result.setCode(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;
    }
}
