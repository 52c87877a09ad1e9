/*
 * Splits the query part of a URL into a map of keys to values, without any URL decoding.
 */
package com.ellano.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析 URL 中的参数
 */
public class UrlParseUtil {

    /**
     * 取出 URL 中 "?" 之后的参数，如 "a.html?type=1&title=x" 得到 {type=1, title=x}
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        // A fragment is dropped, so "a.html?type=1#top" gives {type=1}.
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        // Empty pieces such as the one in "a&&b" are skipped. For a repeated key, the last value
        // wins.
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int equals = pair.indexOf('=');
            if (equals < 0) {
                // A key with no '=' maps to an empty string, so "?flag" gives {flag=}.
                params.put(pair, "");
            } else {
                // Only the first '=' splits the pair, so "x=a=b" gives x mapped to "a=b".
                params.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return params;
    }
}
