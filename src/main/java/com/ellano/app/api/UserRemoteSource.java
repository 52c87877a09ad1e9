/*
 * Wraps the account endpoints: verification codes, login by password, code or WeChat,
 * registration, password reset, profile read and update, and logout. It also has two report-only
 * calls for the push id and the device location. Each method builds an OkGo POST, runs it with the
 * blocking execute(), then reads and logs the whole body. The ApiResponse code comes from the
 * status parsed by Gson or, in getLoginUser, from raw substrings. Calls share no state and can run
 * in any order. Secrets are masked with *** in the parameter logs, while reply bodies are logged
 * as received.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.bean.LoginResult2;
import com.ellano.app.bean.User;
import com.ellano.app.entity.CatFoodListResponse;
import com.ellano.app.entity.CommonResponse;
import com.ellano.app.entity.GetUserInfoResponse;
import com.ellano.app.entity.LoginResponse;
import com.ellano.app.entity.LogoutResponse;
import com.ellano.app.entity.ModifyPersonalDataResponse;
import com.ellano.app.entity.RegisterResponse;
import com.ellano.app.entity.VerifyCodeResponse;
import com.ellano.app.entity.WEChatResponse;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

/**
 * Result codes set on ApiResponse: 1 success, 2 failure reported by the server,
 * 3 server code 13000, 4 request or parsing failed.
 */
public class UserRemoteSource {

    /**
     * Decides the outcome by substring before parsing. A body containing an ok status is parsed as
     * LoginResult2 and its public data field is returned; code 13000 gives 3; anything else gives
     * 2. Only IOException and JsonSyntaxException become code 4, so other runtime exceptions, such
     * as one from a null body, reach the caller.
     */
    public ApiResponse<User> getLoginUser() {
        ApiResponse<User> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.USER_INFO).tag(this);
            Response response1 = request.execute();
            String result = response1.body().string();
            LogUtils.log("http", ApiUrls.USER_INFO + "-result=" + result);
            // The match needs this exact text with no space after the colon. A reply formatted
            // differently falls through to the 13000 check and then to code 2.
            if (result.contains("\"status\":\"ok\"")) {
                Gson gson = new Gson();

                LoginResult2 result2 = gson.fromJson(result, LoginResult2.class);
                response.setCode(1);
                response.setData(result2.data);

            } else if (result.contains("\"code\":13000")) {
                response.setCode(3);
            } else {
                response.setCode(2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            response.setCode(4);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    //猫食
    public ApiResponse<List<CatFoodListResponse.CatFood>> getCatFoods(int page, int pageSize) {
        // Requests one page with the caller's page and page size. On an ok status, data is the
        // inner result list; otherwise the server's msg becomes the message.
        ApiResponse<List<CatFoodListResponse.CatFood>> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.CAT_FOOD_LIST).tag(this)
                    .params("page", page)
                    .params("page_size", pageSize);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.CAT_FOOD_LIST + "---json=" + json);
            Gson gson = new Gson();
            CatFoodListResponse response2 = gson.fromJson(json, CatFoodListResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(response2.getData().getResult());
            } else {
                response.setCode(2);
                response.setMessage(response2.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * The type value is passed to the server unchanged. Data is never set, and the outcome is
     * carried by the code and message.
     */
    public ApiResponse<String> sendVerifyCode(int type, String mobile) {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.SEND_VERIFY_CODE).tag(this)
                    .params("mobile", mobile)
                    .params("type", type);

            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.SEND_VERIFY_CODE + "---json=" + json);
            Gson gson = new Gson();
            VerifyCodeResponse json1 = gson.fromJson(json, VerifyCodeResponse.class);
            // A reply without a status throws on equalsIgnoreCase and is reported as code 4, not
            // 2.
            if (json1.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
            }
            // Runs after both branches, so the server's msg reaches the caller on success as well
            // as on failure.
            response.setMessage(json1.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Sends nine profile fields read directly from the public fields of user in one request. A
     * null user throws at the log call and ends as code 4. On an ok status, the server's UserInfo
     * is returned as data.
     */
    public ApiResponse<ModifyPersonalDataResponse.UserInfo> updatePersonalData(User user) {
        ApiResponse<ModifyPersonalDataResponse.UserInfo> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.MODIFY_PERSONAL_DATA + "---params=" + user.toString());
            PostRequest request = OkGo.<String>post(ApiUrls.MODIFY_PERSONAL_DATA)
                    .params("nick", user.nick)
                    .params("real_name", user.real_name)
                    .params("city_id", user.city_id)
                    .params("area_id", user.area_id)
                    .params("address", user.address)
                    .params("birthday", user.birthday)
                    .params("sex", user.sex)
                    .params("avatar", user.avatar)
                    .params("career", user.career);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.MODIFY_PERSONAL_DATA + "--json=" + json);
            Gson gson = new Gson();
            ModifyPersonalDataResponse response2 = gson.fromJson(json, ModifyPersonalDataResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(response2.getData());
            } else {
                response.setCode(2);
                response.setMessage(response2.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Password login with the password masked in the log. The outcome is carried by the code and
     * the server's msg, which is set in both branches; data is not set here.
     */
    public ApiResponse<LoginResponse> login(String mobile, String password) {
        ApiResponse<LoginResponse> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.LOGIN + "---phone=" + mobile + ",psw=***");
            PostRequest request = OkGo.<String>post(ApiUrls.LOGIN).tag(this)
                    .params("mobile", mobile)
                    .params("password", password);

            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.LOGIN + "---json=" + json);

            Gson gson = new Gson();
            LoginResponse response2 = gson.fromJson(json, LoginResponse.class);

            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
            }
            response.setMessage(response2.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }
        return response;
    }

    /**
     * Same flow as login, with a verification code in place of the password. plid is passed
     * through unchanged and logged in clear, while the code is masked.
     */
    public ApiResponse<LoginResponse> loginWithVerifyCode(String mobile, String code, int plid) {
        ApiResponse<LoginResponse> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.LOGIN_WITH_VERIFY_CODE + "---phone=" + mobile + ",verify=***" + ",plid=" + plid);
            PostRequest request = OkGo.<String>post(ApiUrls.LOGIN_WITH_VERIFY_CODE).tag(this)
                    .params("mobile", mobile)
                    .params("code", code)
                    .params("plid", plid);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.LOGIN_WITH_VERIFY_CODE + "---json=" + json);
            Gson gson = new Gson();
            LoginResponse response2 = gson.fromJson(json, LoginResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
            }
            response.setMessage(response2.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Both password entries go to the server as pass_1 and pass_2 and are not compared here, so a
     * mismatch is reported only through the server's status and msg. The reply is logged under the
     * params tag rather than http.
     */
    public ApiResponse<String> resetPassword(String mobile, String pass1, String pass2) {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.RESET_PASSWORD + "phone=" + mobile + ",psw=***" + ",pswAgain=***");
            PostRequest request = OkGo.<String>post(ApiUrls.RESET_PASSWORD).tag(this)
                    .params("mobile", mobile)
                    .params("pass_1", pass1)
                    .params("pass_2", pass2);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("params", ApiUrls.RESET_PASSWORD + "json=" + json);
            Gson gson = new Gson();
            CommonResponse response2 = gson.fromJson(json, CommonResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
            }
            response.setMessage(response2.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }
        return response;
    }

    /**
     * Sends mobile, verification code, password and plid in one POST. The outcome is reported
     * through the code plus the server's msg, which is set on success and failure alike.
     */
    public ApiResponse<String> register(String mobile, String code, String password, int plid) {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            LogUtils.log("http", ApiUrls.REGISTER + "---phone=" + mobile + ",verifyCode=***" + ",password=***" + ",plid=" + plid);

            PostRequest request = OkGo.<String>post(ApiUrls.REGISTER).tag(this)
                    .params("mobile", mobile)
                    .params("code", code)
                    .params("password", password)
                    .params("plid", plid);

            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.REGISTER + "---json=" + json);
            Gson gson = new Gson();
            RegisterResponse response2 = gson.fromJson(json, RegisterResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
            }
            response.setMessage(response2.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }
        return response;
    }

    /**
     * Fire-and-forget: posts the push id to a fixed endpoint instead of an ApiUrls constant and
     * logs the reply. It prints and swallows every exception, so the caller gets no signal of
     * success or failure.
     */
    public void reportJpushId(String jpushId) {
        try {
            PostRequest request = OkGo.<String>post("https://crm.shop.example/open/api?method=mall.user.modify_base").tag(this)
                    .params("jpush_id", jpushId);
            String json = request.execute().body().string();
            LogUtils.log("http", "https://crm.shop.example/open/api?method=mall.user.modify_base" + "---json=" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取UserInfo
    public ApiResponse<User> getUserInfo() {
        // Reads the same endpoint as getLoginUser but decides by the parsed status field and
        // catches every exception. A null body or null status therefore becomes code 4 here
        // instead of propagating.
        ApiResponse<User> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.USER_INFO).tag(this);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.USER_INFO + "---json=" + json);
            Gson gson = new Gson();
            GetUserInfoResponse response2 = gson.fromJson(json, GetUserInfoResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(response2.getData());
            } else {
                response.setMessage(response2.getMsg());
                response.setCode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Validates a code for a mobile number on the server, with the code masked in the log. The
     * server's msg is returned as the message whatever the status.
     */
    public ApiResponse<String> checkVerifyCode(String mobile, String code) {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.CHECK_VERIFY_CODE + "phone=" + mobile + ",verifyCode=***");
            PostRequest request = OkGo.<String>post(ApiUrls.CHECK_VERIFY_CODE).tag(this)
                    .params("mobile", mobile)
                    .params("code", code);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("params", ApiUrls.CHECK_VERIFY_CODE + "json=" + json);
            Gson gson = new Gson();
            CommonResponse response2 = gson.fromJson(json, CommonResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
            }

            response.setMessage(response2.getMsg());

        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    public ApiResponse<WEChatResponse.WeChatInfo> wechatLogin(String code, String type, String uid) {
        ApiResponse<WEChatResponse.WeChatInfo> response = new ApiResponse<>();

        try {
            LogUtils.log("params", ApiUrls.WECHAT_LOGIN + "--code=***" + ",type=" + type + ",uid=" + uid);
            PostRequest request = OkGo.<String>post(ApiUrls.WECHAT_LOGIN).tag(this)
                    .params("code", code)
                    .params("type", type)
                    .params("uid", uid);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.WECHAT_LOGIN + "--json=" + json);
            Gson gson = new Gson();
            WEChatResponse response2 = gson.fromJson(json, WEChatResponse.class);
            // Stored before the status is checked, so a failure reply still carries whatever data
            // object the server sent. The message is set only on failure.
            response.setData(response2.getData());
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
            } else {
                response.setCode(2);
                response.setMessage(response2.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Fire-and-forget like reportJpushId. It sends the push id with the longitude and latitude
     * returned by CityLocationListener's static getters at the moment of the call, and prints and
     * swallows all exceptions.
     */
    public void reportLocation(String jpushId) {
        try {

            PostRequest request = OkGo.<String>post("https://crm.shop.example/open/api?method=mall.user.geo").tag(this)
                    .params("jpush_id", jpushId)
                    .params("longitude", CityLocationListener.getLongitude())
                    .params("latitude", CityLocationListener.getLatitude());
            String json = request.execute().body().string();
            LogUtils.log("http", "https://crm.shop.example/open/api?method=mall.user.geo" + "---json=" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On success the server's msg is returned as data; on failure it goes into message. Callers
     * must read a different field depending on the code.
     */
    public ApiResponse<String> logout() {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.LOGOUT);
            Response response1 = request.execute();
            String json = response1.body().string();

            LogUtils.log("http", ApiUrls.LOGOUT + "--json=" + json);
            Gson gson = new Gson();
            LogoutResponse response2 = gson.fromJson(json, LogoutResponse.class);
            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(response2.getMsg());
            } else {
                response.setCode(2);
                response.setMessage(response2.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }
}
