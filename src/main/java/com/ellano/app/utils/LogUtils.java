/*
 * Thin wrappers over android.util.Log. log, d and debug all write at debug level, print at info
 * and error at error level, each passing tag and message through unchanged.
 */
package com.ellano.app.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
