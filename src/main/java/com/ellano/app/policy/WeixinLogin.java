/*
 * Starts WeChat login through the IWXAPI handed to the constructor. SendWXOAuth sends an auth
 * request for the user-info scope. getToken takes an authorization code, appends it with the grant
 * type to the access-token URL, and sends that request asynchronously through OkHttp, printing the
 * response body. DataFromServer builds a request for the user-info URL, which still holds the
 * ACCESS_TOKEN and OPENID placeholders.
 */
package com.ellano.app.policy;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

public class WeixinLogin {
    /**
     * Static, so each constructor call replaces the instance that every WeixinLogin uses; it must
     * be set before SendWXOAuth runs.
     */
    public static IWXAPI api;
    public final static String URL_GET_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "Constant.WEIXIN_APPID" + "+ &secret=" + " Constant.WEIXIN_APP_SECRET";

    public final static String URL_PERSON_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";


    public WeixinLogin(IWXAPI api) {
        this.api = api;
    }


    public void SendWXOAuth() {
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user-info scope; the state value is echoed back with the
        // auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);

    }

    //获取服务器对象方法～
    public void DataFromServer() {
        OkHttpClient mClient = new OkHttpClient();
        Request mreRequest = new Request.Builder().url(URL_PERSON_INFO).build();

        mClient.newCall(mreRequest);

        }



    public void getToken(String code) {


        // Builds the query tail, so code abc gives &code=abc&grant_type=authorization_code, added
        // directly onto URL_GET_ACCESS_TOKEN.
        String URL_CONTENT = "&code=" + code + "&grant_type=authorization_code";

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(URL_GET_ACCESS_TOKEN + URL_CONTENT).build();
        Call TokenCall = client.newCall(request);
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread rather
        // than the caller's.
        TokenCall.enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads the whole body into memory and can only be called once per
                // response.
                String CodeJson = response.body().string();
                System.out.println("________________________________");
                System.out.println("CodeJson:" + CodeJson);


            }

            @Override
            public void onFailure(Request request, IOException ex) {

                // A failed call is only logged, so the code gets no result.
                ex.printStackTrace();
            }
        });
    }

}
