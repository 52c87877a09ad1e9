/*
 * Makes two blocking GET calls. One fetches update info and parses it into an AppUPdate. The other
 * reports a device id and user id and only logs the reply.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.bean.AppUPdate;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.io.IOException;

// Result codes: 1 success, 4 request failed
public class AppUpdateApi {
    public ApiResponse<AppUPdate> getAppUpdate() {
        ApiResponse<AppUPdate> result = new ApiResponse<>();

        Response response = null;
        try {
            response = OkGo.get(ApiUrls.APP_UPDATE).execute();
            String json = response.body().string();
            LogUtils.log("http", ApiUrls.APP_UPDATE + "---json=" + json);
            // No status field is checked, so any body Gson accepts counts as success. An empty
            // body yields null data with code 1.
            result.setData(new Gson().fromJson(json, AppUPdate.class));
            result.setCode(1);
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;
    }

    public void reportDevice(String deviceId, String uid) {
        Response response = null;
        // Returns nothing to the caller. Only IOException is caught here, so any runtime exception
        // from the call or the body propagates out.
        try {
            response = OkGo.get(ApiUrls.DEVICE_REPORT)
                    .params("device_id", deviceId)
                    .params("uid", uid)
                    .execute();
            LogUtils.log("http", ApiUrls.DEVICE_REPORT + "----json=" + response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
