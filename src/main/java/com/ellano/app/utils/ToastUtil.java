/*
 * Gives older screens the same short toast as ToastUtils.show by calling it directly.
 */
package com.ellano.app.utils;

import android.content.Context;

/**
 * 显示提示信息（旧版界面使用）
 */
public class ToastUtil {

    public static void setMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
