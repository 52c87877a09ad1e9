package com.ellano.app.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.ellano.app.entity.SignInCatFood;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.io.IOException;

// Result codes: 1 success, 3 not logged in, 4 request failed
public class SignInApi {
    public ApiResponse<SignInCatFood.Response> signIn() {
        ApiResponse<SignInCatFood.Response> result = new ApiResponse<>();
        Response response = null;
        try {
            response = OkGo.post(ApiUrls.SIGN_IN).tag(this).execute();

            String data = response.body().string();
            LogUtils.log("http", ApiUrls.SIGN_IN + "  result=" + data);
            // This is an exact text match. Any change in key order, spacing or wording in the
            // server reply sends it to the parse branch instead of code 3.
            if (data.contains("\"status\":\"error\",\"msg\":\"\u8d26\u53f7\u672a\u767b\u5f55\"")) {
                result.setCode(3);
            } else {

                SignInCatFood.Response signInResponse;
                try {
                    // The reply comes in two shapes. When it does not fit Response, it is read
                    // again as AlreadyResponse and copied field by field, with its code turned
                    // into a string. If that second parse also fails, the JsonSyntaxException is
                    // handled by the outer catch as a failed request.
                    signInResponse = new Gson().fromJson(data, SignInCatFood.Response.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    SignInCatFood.AlreadyResponse alreadyResponse = new Gson().fromJson(data, SignInCatFood.AlreadyResponse.class);
                    signInResponse = new SignInCatFood.Response();
                    signInResponse.setCode(alreadyResponse.getCode() + "");
                    signInResponse.setData(alreadyResponse.getData());
                    signInResponse.setStatus(alreadyResponse.getStatus());
                    signInResponse.setMsg(alreadyResponse.getMsg());

                }
                result.setCode(1);
                result.setData(signInResponse);
            }

        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


}
