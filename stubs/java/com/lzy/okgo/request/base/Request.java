/*
 * Stand-in for OkGo (com.lzy.okgo): the common part of a request -- URL, tag, headers and
 * parameters -- handed on to OkHttp 3, either at once (execute()) or in the background with the
 * result delivered to a callback on the Android main thread. A cancelled request reports nothing.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    /**
     * Parameters in the order they were set. Setting a key again replaces its value, or adds a
     * second value when isReplace is given as false.
     */
    protected final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** A null key or value is left out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            put(urlParams, key, value, isReplace);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file, boolean... isReplace) {
        if (key != null && file != null) {
            put(fileParams, key, file, isReplace);
        }
        return (R) this;
    }

    private static <V> void put(Map<String, List<V>> params, String key, V value, boolean... isReplace) {
        List<V> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    /** The OkHttp request this request stands for. */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder(String requestUrl) {
        return new okhttp3.Request.Builder().url(requestUrl).headers(headers.build()).tag(tag);
    }

    /** Runs the request on this thread and returns OkHttp's response. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
    }

    /** Runs the request in the background; the callback hears on the main thread. */
    public void execute(Callback<?> callback) {
        enqueue(callback);
    }

    private <C> void enqueue(final Callback<C> callback) {
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (final RuntimeException e) {
            // a request that can't be built (no URL, a bad URL) fails like any other
            deliverError(callback, e, null);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, e, null);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final C body = callback.convertResponse(response);
                    if (call.isCanceled()) {
                        return;
                    }
                    final Response<C> result = Response.success(body, response);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        deliverError(callback, t, response);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <C> void deliverError(final Callback<C> callback, Throwable exception, okhttp3.Response raw) {
        final Response<C> result = Response.error(exception, raw);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(result);
            }
        });
    }
}
