package com.sina.weibo.sdk.b;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's WeiboAuthListener under the short names one caller uses
 * (com.sina.weibo.sdk.b.c_2): a(Bundle) is onComplete, a() onCancel, a(exception) onWeiboException.
 */
public interface c_2 {
    void a(Bundle values);

    void a();

    void a(com.sina.weibo.sdk.d.c_2 exception);
}
