package com.sina.weibo.sdk.b;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Stand-in for the Weibo SDK's Oauth2AccessToken under the short names one caller uses
 * (com.sina.weibo.sdk.b.b_2): a(Bundle) is parseAccessToken, a() isSessionValid, b() getUid and
 * d() the expiry time as text.
 */
public class b_2 extends Oauth2AccessToken {

    protected b_2(Bundle values) {
        super(values);
    }

    public static b_2 a(Bundle values) {
        return new b_2(values);
    }

    public boolean a() {
        return isSessionValid();
    }

    public String b() {
        return getUid();
    }

    public String d() {
        return String.valueOf(getExpiresTime());
    }
}
