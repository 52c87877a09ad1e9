/*
 * Wraps the store, stylist-follow and store-service endpoints as blocking calls that each return
 * an ApiResponse with a numeric code and, on success, parsed data. Every public method builds an
 * OkGo POST tagged with this instance and runs it with execute(), which blocks the calling thread
 * until the reply arrives. It then reads the whole body as a string, logs it, and either parses it
 * with Gson or matches raw substrings. No state is kept between calls, so the methods can be
 * called in any order. The products call retries with parseBeautyClinicProducts when the
 * list-shaped parse fails.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.bean.StoreAppraiseResponse;
import com.ellano.app.bean.StoreDetailResponse;
import com.ellano.app.bean.StoreIntroduceResponse;
import com.ellano.app.bean.StoreServiceProductResponse;
import com.ellano.app.entity.AttentionStore;
import com.ellano.app.entity.StoreServiceStreet;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.store.AppraiseParams;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Result codes set on ApiResponse: 1 success, 2 failure reported by the server,
 * 3 server code 13000, 4 request or parsing failed.
 */
public class StoreRemoteSource {

    // Fallback for responses whose service_classification is an object instead of a list
    private StoreServiceProductResponse parseBeautyClinicProducts(String json) {
        // Parses the body into the map-based shape. A malformed body, or a null result or map,
        // throws here or below, and getStoreServiceProducts then reports code 4.
        StoreServiceProductResponse.BeautyClinicProductResponse response = new Gson().fromJson(json, StoreServiceProductResponse.BeautyClinicProductResponse.class);
        StoreServiceProductResponse response1 = new StoreServiceProductResponse();
        response1.setStore_service(response.getStore_service());
        List<StoreServiceProductResponse.Classification> list = new ArrayList<>();
        // The map keys are ignored and the list follows the map's iteration order, so values {a,
        // b} become [a', b'].
        for (StoreServiceProductResponse.Classification classification : response.getService_classification().values()) {
            // Each value is rebuilt as a new Classification carrying only id and name, so any
            // other fields on the map values are dropped.
            StoreServiceProductResponse.Classification classification1 = new StoreServiceProductResponse.Classification();
            classification1.setId(classification.getId());
            classification1.setName(classification.getName());

            list.add(classification1);
        }
        response1.setService_classification(list);
        return response1;
    }

    /**
     * Requests only page 1 with a page size of 300, so a single call returns at most that first
     * page of followed stores.
     */
    public ApiResponse<List<AttentionStore>> getAttentionStores() {
        ApiResponse<List<AttentionStore>> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.ATTENTION_STORES).tag(this)
                    .params("page", 1)
                    .params("page_size", 300);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.ATTENTION_STORES + "---json=" + json);
            // The not-logged-in reply is found by a literal substring match on the raw body, so it
            // matches only when status and msg appear in this order with no spaces. In this branch
            // the method sets neither code nor data on the response.
            if (json.contains("\"status\":\"error\",\"msg\":\"账号未登录\"")) {
                LogUtils.log("http", "账号未登录");
            } else {
                Gson gson = new Gson();
                AttentionStore.Response response2 = gson.fromJson(json, AttentionStore.Response.class);
                // A null status, or a null data object on success, throws a NullPointerException
                // that the catch below turns into code 4.
                if (response2.getStatus().equalsIgnoreCase("ok")) {
                    response.setCode(1);
                    response.setData(response2.getData().getResult());
                } else {
                    response.setCode(2);
                    response.setMessage(response2.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Posts the id under the camel-case key storeId and returns the detail only when status equals
     * ok, ignoring case. A non-ok reply gives code 2 with no message.
     */
    public ApiResponse<StoreDetailResponse.StoreDetail> getStoreDetail(int storeId) {
        ApiResponse<StoreDetailResponse.StoreDetail> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.STORE_DETAIL + "--storeId=" + storeId);
            PostRequest request = OkGo.<String>post(ApiUrls.STORE_DETAIL).tag(this)
                    .params("storeId", storeId);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.STORE_DETAIL + "---json=" + json);
            Gson gson = new Gson();
            StoreDetailResponse response2 = gson.fromJson(json, StoreDetailResponse.class);

            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(response2.getData());
            } else {
                response.setCode(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }
        return response;
    }

    /**
     * The page and page size from AppraiseParams go out as page_no and per_page, together with
     * stylist_id and type. A null appraiseParams throws at the log call inside the try and ends as
     * code 4.
     */
    public ApiResponse<List<StoreAppraiseResponse.StoreAppraise>> getStoreAppraises(AppraiseParams appraiseParams) {
        ApiResponse<List<StoreAppraiseResponse.StoreAppraise>> response = new ApiResponse<>();
        try {
            LogUtils.log("params", ApiUrls.STORE_APPRAISES + "--params=" + appraiseParams.toString());
            PostRequest request = OkGo.<String>post(ApiUrls.STORE_APPRAISES).tag(this)
                    .params("stylist_id", appraiseParams.getStylistId())
                    .params("page_no", appraiseParams.getPage())
                    .params("per_page", appraiseParams.getPageSize())
                    .params("type", appraiseParams.getType());
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.STORE_APPRAISES + "---json=" + json);
            Gson gson = new Gson();
            StoreAppraiseResponse response2 = gson.fromJson(json, StoreAppraiseResponse.class);

            if (response2.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(response2.getData());
            } else {
                response.setCode(2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Follows the same status-driven flow as getStoreDetail, keyed by stylist_id. A non-ok reply
     * gives code 2 with no message.
     */
    public ApiResponse<StoreServiceStreet> getStoreServiceStreet(int stylistId) {
        ApiResponse<StoreServiceStreet> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.STORE_SERVICE_STREET).tag(this)
                    .params("stylist_id", stylistId);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.STORE_SERVICE_STREET + "-----json" + json);
            Gson gson = new Gson();
            StoreServiceStreet.Result result = gson.fromJson(json, StoreServiceStreet.Result.class);
            if (result.getStatus().equalsIgnoreCase("ok")) {
                response.setCode(1);
                response.setData(result.getData());
            } else {
                response.setCode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }
        return response;
    }

    /**
     * Decides the outcome by substring checks on the raw body with no JSON parsing, so a malformed
     * body cannot throw here. Code 4 comes only from the request or from reading the body. The ok
     * check runs first, so a body containing both an ok status and code 13000 counts as success.
     */
    public ApiResponse<String> followStylist(int stylistId) {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.FOLLOW_STYLIST).tag(this)
                    .params("stylistId", stylistId);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.FOLLOW_STYLIST + "--json=" + json);
            if (json.contains("\"status\":\"ok\"")) {
                response.setCode(1);
            } else if (json.contains("\"code\":13000")) {
                response.setCode(3);
            } else {
                response.setCode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Mirrors followStylist against the unfollow endpoint, with the same check order: ok, then
     * 13000, then 2.
     */
    public ApiResponse<String> unfollowStylist(int stylistId) {
        ApiResponse<String> response = new ApiResponse<>();
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.UNFOLLOW_STYLIST).tag(this)
                    .params("stylistId", stylistId);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.UNFOLLOW_STYLIST + "--json=" + json);
            if (json.contains("\"status\":\"ok\"")) {
                response.setCode(1);
            } else if (json.contains("\"code\":13000")) {
                response.setCode(3);
            } else {
                response.setCode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }

        return response;
    }

    /**
     * Code 1 here means only that one of the two parse attempts produced a result; no status field
     * is examined.
     */
    public ApiResponse<StoreServiceProductResponse> getStoreServiceProducts(int storeId) {
        ApiResponse<StoreServiceProductResponse> response = new ApiResponse<>();
        LogUtils.log("params", ApiUrls.STORE_SERVICE_PRODUCTS + "--storeId=" + storeId);
        // Declared outside the try so the catch block can hand the already-read body to the
        // fallback parser.
        String json = "";
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.STORE_SERVICE_PRODUCTS).tag(this)
                    .params("storeId", storeId);
            Response response1 = request.execute();
            json = response1.body().string();
            LogUtils.log("http", ApiUrls.STORE_SERVICE_PRODUCTS + "--json=" + json);
            Gson gson = new Gson();
            StoreServiceProductResponse response2 = gson.fromJson(json, StoreServiceProductResponse.class);
            response.setData(response2);
            response.setCode(1);
        } catch (Exception e) {
            e.printStackTrace();
            // When service_classification arrives as an object, the list-typed parse above throws
            // and this second attempt reads the same body as a map. Any other failure also lands
            // here. If the body was never read, json is still its initial value, the fallback
            // cannot build a result, and the code becomes 4.
            try {
                StoreServiceProductResponse response2 = parseBeautyClinicProducts(json);
                response.setData(response2);
                response.setCode(1);
            } catch (Exception e1) {
                e1.printStackTrace();
                response.setCode(4);
            }
        }
        return response;
    }

    /**
     * Works like getStoreServiceProducts but has no fallback: any parse result counts as code 1
     * without a status check, and only an exception gives code 4.
     */
    public ApiResponse<StoreIntroduceResponse> getStoreIntroduce(int storeId) {
        ApiResponse<StoreIntroduceResponse> response = new ApiResponse<>();
        LogUtils.log("params", ApiUrls.STORE_INTRODUCE + "--storeId=" + storeId);
        try {
            PostRequest request = OkGo.<String>post(ApiUrls.STORE_INTRODUCE).tag(this)
                    .params("storeId", storeId);
            Response response1 = request.execute();
            String json = response1.body().string();
            LogUtils.log("http", ApiUrls.STORE_INTRODUCE + "--json=" + json);
            Gson gson = new Gson();
            StoreIntroduceResponse response2 = gson.fromJson(json, StoreIntroduceResponse.class);
            response.setData(response2);
            response.setCode(1);
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(4);
        }
        return response;
    }
}
