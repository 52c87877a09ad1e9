/*
 * Per-name wrappers around private SharedPreferences files opened from the application context,
 * cached so that each file name maps to one instance. getInstance maps a null or blank name to
 * "spUtils". Writes go through apply, which updates memory at once and saves to disk in the
 * background, and reads return the caller's default when a key is absent.
 */
package com.ellano.app.utils;

import android.content.SharedPreferences;
import android.support.v4.util.SimpleArrayMap;

import com.ellano.app.base.EllanoApplication;

/**
 * SharedPreferencesUtil
 */
public final class SpUtils {

    /**
     * Keyed by file name; it grows by one entry for each distinct name and is never cleared.
     */
    private static SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();

    private SharedPreferences preferences;

    private SpUtils(final String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = EllanoApplication.getContext().getSharedPreferences(name, 0);
    }

    public static SpUtils getInstance(String name) {
        name = isBlank(name) ? "spUtils" : name;
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(name);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    /**
     * True for null, empty, or all-whitespace strings, so a name of spaces also selects the
     * default file.
     */
    private static boolean isBlank(final String s) {
        if (s != null) {
            for (int i = 0, len = s.length(); i < len; ++i) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public void putInt2(final String key, final int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong2(final String key, final long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString2(final String key, final String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean2(final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(final String key) {
        return getString(key, "");
    }

    public String getString(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * -1 marks a missing key, so a stored value of -1 cannot be told apart from an absent one.
     */
    public long getLongOrMinusOne(final String key) {
        return getLong(key, -1L);
    }

}
