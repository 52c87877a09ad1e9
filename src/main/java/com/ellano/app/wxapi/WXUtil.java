/*
 * Encodes a Bitmap as PNG bytes at quality 100 for a WeChat share thumbnail, optionally recycling
 * the bitmap afterwards.
 */
package com.ellano.app.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享用的工具类
 */
public class WXUtil {

    /**
     * 图片转为字节数组（PNG），用作分享的缩略图
     *
     * @param needRecycle 转换后是否回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        // compress has already written every byte to the stream, so recycling first loses nothing.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
