/*
 * Checks the tags and aliases that are sent to the push service against a character whitelist,
 * before they are used.
 */
package com.ellano.app.notification;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 极光推送的别名和标签检查
 */
public class JPushUtils {

    /** 别名和标签只能由字母、数字、下划线、汉字和 @!#$&*+=.| 组成 */
    private static final Pattern TAG_ALIAS_PATTERN = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    /**
     * 别名或标签是否有效
     */
    public static boolean isValid(String tagOrAlias) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected before the pattern
        // is tried.
        return !TextUtils.isEmpty(tagOrAlias) && TAG_ALIAS_PATTERN.matcher(tagOrAlias).matches();
    }
}
