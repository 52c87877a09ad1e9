/*
 * Checks mobile numbers against one precompiled regular expression that every call shares.
 */
package com.ellano.app.utils;

import java.util.regex.Pattern;

/**
 * 手机号工具类
 */
public class MobileUtils {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        // A null number gives false instead of an exception, and matches() needs the whole string
        // to fit the pattern.
        return mobile != null && MOBILE_PATTERN.matcher(mobile).matches();
    }
}
