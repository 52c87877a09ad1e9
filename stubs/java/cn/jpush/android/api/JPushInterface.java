package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), as a local push service:
 * the device's registration id is made once and kept in the preferences file "jpush", and the
 * alias and tags set for the device are kept there too. setAliasAndTags answers its callback on the
 * main thread with code 0 and the alias and tags now in force; a null alias or tag set leaves that
 * part unchanged, as with the real service.
 */
public class JPushInterface {

    private static final String PREFERENCES = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences preferences = preferences(context);
        String id = preferences.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (alias != null) {
            editor.putString(KEY_ALIAS, alias);
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new LinkedHashSet<String>(tags));
        }
        editor.apply();
        final String currentAlias = alias != null ? alias : preferences.getString(KEY_ALIAS, null);
        final Set<String> currentTags = tags != null ? tags
                : Collections.unmodifiableSet(new LinkedHashSet<String>(
                preferences.getStringSet(KEY_TAGS, Collections.<String>emptySet())));
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, currentAlias, currentTags);
            }
        });
    }
}
