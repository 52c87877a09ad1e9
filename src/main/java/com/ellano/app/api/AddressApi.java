/*
 * Wraps the address-book endpoints as blocking calls: each builds one POST through OkGo, reads the
 * whole body as text, logs it and turns it into an ApiResponse. The calls share nothing except the
 * request tag, which is set to this instance. Each method catches any exception and reports it
 * through the code rather than throwing, so callers should check the code before reading data.
 * execute() blocks until the reply arrives, so these methods belong on a worker thread.
 */
package com.ellano.app.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.entity.AddressListResponse;
import com.ellano.app.entity.CommonResponse;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Result codes: 1 success, 2 status not "ok", 4 request failed
public class AddressApi {
    public ApiResponse<List<ServiceAddress>> getAddressList() {
        ApiResponse<List<ServiceAddress>> result = new ApiResponse<>();
        try {
            Response response = OkGo.post(ApiUrls.ADDRESS_LIST)
                    .tag(this)
                    .params("type", "android")
                    .execute();
            String json = response.body().string();
            LogUtils.log("http", ApiUrls.ADDRESS_LIST + "---json=" + json);
            // A bare empty JSON array counts as success with an empty list, and the object parse
            // below is skipped for that reply.
            if ("[]".equals(json)) {
                result.setCode(1);
                result.setData(new ArrayList<ServiceAddress>());
            } else {
                // Any reply that Gson cannot read as this object, or that throws while its status
                // is read, ends in the catch with code 4.
                AddressListResponse addressListResponse = new Gson().fromJson(json, AddressListResponse.class);
                if (addressListResponse.getStatus().equalsIgnoreCase("ok")) {
                    result.setCode(1);
                    result.setData(addressListResponse.getData());
                }else {
                    result.setCode(2);
                    result.setMessage(addressListResponse.getMsg());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Network errors, parse errors and runtime exceptions all collapse into this one code.
            // Only the stack trace shows which one happened.
            result.setCode(4);
        }

        return result;
    }

    /**
     * Sends every address field inside one JSON string under the single form field "data", rather
     * than as separate form fields.
     */
    public ApiResponse<String> saveAddress(ServiceAddress address) {
        ApiResponse<String> result = new ApiResponse<>();

        String json = null;
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", address.id);
        // TextUtils.isEmpty treats null and "" alike, so either one sends a fixed literal instead
        // of a blank consignee.
        if (TextUtils.isEmpty(address.consignee)) {
            map.put("consignee", "ces");
        } else {
            map.put("consignee", address.consignee);
        }
        map.put("province", address.province);
        map.put("city", address.city);
        map.put("district", address.district);
        map.put("mobile", address.mobile);
        map.put("street", address.street);
        map.put("is_default", address.is_default);
        map.put("address", address.address);
        Gson gson = new Gson();
        // The key order in the JSON follows HashMap iteration, not insertion order. With default
        // Gson settings, entries whose value is null are left out.
        json = gson.toJson(map);
        LogUtils.log("params", ApiUrls.SAVE_ADDRESS + "---data=" + json);
        try {
            String responseJson = OkGo.post(ApiUrls.SAVE_ADDRESS)
                    .tag(this)
                    .params("data", json)
                    .execute().body().string();
            LogUtils.log("http", ApiUrls.SAVE_ADDRESS + "=" + responseJson);
            CommonResponse commonResponse = new Gson().fromJson(responseJson, CommonResponse.class);
            if (commonResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
            }else {
                result.setCode(2);
            }
            // The server's msg is stored as data for both outcomes, not as the message field that
            // getAddressList uses.
            result.setData(commonResponse.getMsg());

        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;
    }

    public ApiResponse<String> deleteAddress(Integer addressId) {
        ApiResponse<String> result = new ApiResponse<>();

        try {
            // A null addressId still logs as "null". The intValue() call below then throws inside
            // the try, and the result is code 4.
            LogUtils.log("http",ApiUrls.DELETE_ADDRESS+"---addressId="+addressId);
            String json = OkGo.post(ApiUrls.DELETE_ADDRESS)
                    .tag(this)
                    .params("addressId", addressId.intValue())
                    .execute()
                    .body()
                    .string();
            LogUtils.log("http",ApiUrls.DELETE_ADDRESS+"---json="+json);
            // An empty-array reply is success with no message set. Any other reply keeps the
            // server's msg for both outcomes.
            if ("[]".equals(json)) {
                result.setCode(1);
            } else {
                CommonResponse commonResponse = new Gson().fromJson(json, CommonResponse.class);
                if (commonResponse.getStatus().equalsIgnoreCase("ok")) {
                    result.setCode(1);
                }else {
                    result.setCode(2);
                }
                result.setMessage(commonResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }


        return result;
    }

    /**
     * Sends the city id string unchanged under "id". SearchAreaApi.getAreasByCity hits the same
     * endpoint with an Integer id.
     */
    public ApiResponse<SearchAreaResponse> getAreasByCityId(String cityId) {
        LogUtils.log("params", ApiUrls.SEARCH_AREA + "---city_id=" + cityId);
        ApiResponse<SearchAreaResponse> result = new ApiResponse<>();
        String json = null;
        try {
            json = OkGo.post(ApiUrls.SEARCH_AREA)
                    .tag(this)
                    .params("id", cityId)
                    .execute()
                    .body()
                    .string();
            LogUtils.log("http", ApiUrls.SEARCH_AREA + "=" + json);
            SearchAreaResponse searchAreaResponse = new Gson().fromJson(json, SearchAreaResponse.class);
            // No status is checked here, so any object Gson reads counts as success. Gson returns
            // null for an empty body, which gives code 2.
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
