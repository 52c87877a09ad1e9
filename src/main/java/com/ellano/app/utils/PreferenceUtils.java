/*
 * Writes one boolean to the private "config" preferences file; commit writes it synchronously on
 * the calling thread.
 */
package com.ellano.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static void saveBoolean(String key,boolean booleanValue ,Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config",Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key,booleanValue).commit();
    }
}
