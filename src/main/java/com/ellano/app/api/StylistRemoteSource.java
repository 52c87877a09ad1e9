/*
 * Loads the stylist list in one blocking OkGo POST: the filters, sort options and paging from
 * StylistParams are sent as form fields, the body is parsed with Gson, and its status decides the
 * ApiResponse code.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.stylist.StylistParams;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

import okhttp3.Response;

/**
 * Result codes set on ApiResponse: 1 success, 2 failure reported by the server,
 * 4 request or parsing failed.
 */
public class StylistRemoteSource {

    /**
     * On an ok status, data is the inner result list; otherwise the server's msg is passed on as
     * the message. A null params, a null status or a null data object each throw inside the try
     * and end as code 4.
     */
    public ApiResponse<List<TodayStylist>> getTodayStylists(StylistParams params) {
        ApiResponse<List<TodayStylist>> response = new ApiResponse<>();

        try {
            LogUtils.log("params", ApiUrls.TODAY_STYLISTS + "--params=" + params.toString());
            PostRequest request = OkGo.<String>post(ApiUrls.TODAY_STYLISTS).tag(this)
                    .params("sort_by", params.getSortBy())
                    .params("sort_rule", params.getSortRule())
                    .params("name", params.getName())
                    .params("province_id", params.getProvinceId())
                    .params("city_id", params.getCityId())
                    .params("area_id", params.getAreaId())
                    .params("page", params.getPage())
                    .params("page_size", params.getPageSize());
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.TODAY_STYLISTS + "--json=" + json);

            Gson gson = new Gson();
            TodayStylist.Response json2 = gson.fromJson(json, TodayStylist.Response.class);

            // The status comparison ignores case, so OK and ok are both treated as success.
            if (json2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(json2.getData().getResult());
            } else {
                response.setCode(2);
                response.setMessage(json2.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }
}
