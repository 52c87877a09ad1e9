package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth): the token a Weibo
 * sign-in hands back, read from the OAuth 2 values uid, access_token, refresh_token and expires_in
 * (seconds from now). A session is valid while it has a token that has not expired.
 */
public class Oauth2AccessToken {

    private final String uid;
    private final String token;
    private final String refreshToken;
    private final long expiresTime;

    protected Oauth2AccessToken(Bundle values) {
        uid = values == null ? null : values.getString("uid");
        token = values == null ? null : values.getString("access_token");
        refreshToken = values == null ? null : values.getString("refresh_token");
        long expiresIn = 0;
        String expires = values == null ? null : values.getString("expires_in");
        if (!TextUtils.isEmpty(expires)) {
            try {
                expiresIn = Long.parseLong(expires.trim());
            } catch (NumberFormatException e) {
                expiresIn = 0;
            }
        }
        expiresTime = expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000 : 0;
    }

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        return new Oauth2AccessToken(values);
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    /** When the token expires, in milliseconds since the epoch; 0 without an expiry. */
    public long getExpiresTime() {
        return expiresTime;
    }

    @Override
    public String toString() {
        return "uid: " + uid + ", access_token: " + token + ", refresh_token: " + refreshToken
                + ", expires_time: " + expiresTime;
    }
}
