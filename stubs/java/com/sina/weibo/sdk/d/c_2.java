package com.sina.weibo.sdk.d;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK's WeiboException under the short name one caller uses
 * (com.sina.weibo.sdk.d.c_2).
 */
public class c_2 extends WeiboException {

    public c_2(String message) {
        super(message);
    }
}
