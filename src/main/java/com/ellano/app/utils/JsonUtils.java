/*
 * Parses a JSON string, takes a nested object from it, and returns one string field of that
 * object; a missing key or a wrong type throws JSONException to the caller.
 */
package com.ellano.app.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String parseField (String json_str) throws  JSONException {
        String decodeJson = "";

        // {"":{"":""}}

        JSONObject jsonObject1 = new JSONObject(json_str);

        JSONObject jsonObject2 = jsonObject1.getJSONObject("");
        decodeJson = jsonObject2.getString("");
        return decodeJson;
    }
}
