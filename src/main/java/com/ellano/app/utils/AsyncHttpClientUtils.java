/*
 * Wraps one shared AsyncHttpClient, so every get and post made through this class uses the same
 * client instance and any settings applied to it. Each method only delegates, and the response
 * arrives through the given handler.
 */
package com.ellano.app.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 共用的 android-async-http 客户端
 */
public class AsyncHttpClientUtils {

    public static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }
}
