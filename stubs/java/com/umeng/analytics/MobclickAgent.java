package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' agent (com.umeng.analytics.MobclickAgent): the app
 * reports its start (app key and channel), its scenario type, page starts and ends and activity
 * resumes and pauses. Nothing is sent anywhere: the calls are only written to the debug log
 * (page ends with the time spent on the page).
 */
public class MobclickAgent {

    private static final String TAG = "Analytics";
    private static final Map<String, Long> PAGE_STARTS = new HashMap<String, Long>();

    /** Scenario types. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** Start configuration: app key and channel. */
    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    /** Sets the scenario type. */
    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    /** Starts the agent with the app key and channel. */
    public static void startWithConfigure(UMAnalyticsConfig config) {
        Log.d(TAG, "start, channel " + config.channel);
    }

    /** A page starts. */
    public static synchronized void onPageStart(String page) {
        PAGE_STARTS.put(page, SystemClock.elapsedRealtime());
        Log.d(TAG, "page start " + page);
    }

    /** A page ends. */
    public static synchronized void onPageEnd(String page) {
        Long start = PAGE_STARTS.remove(page);
        Log.d(TAG, "page end " + page + (start == null ? "" : ", " + (SystemClock.elapsedRealtime() - start) + " ms"));
    }

    /** An activity resumes. */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    /** An activity pauses. */
    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
