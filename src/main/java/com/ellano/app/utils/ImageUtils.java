/*
 * Prepares images for upload in steps that can be chained. It decodes a file with power-of-two
 * subsampling, scales it so the long side is at most 1080 px, and shrinks it until a JPEG fits in
 * 100 KB. compressBitmap and saveBitmap both encode at SAVE_QUALITY, so the size measured while
 * compressing matches what saveBitmap writes.
 */
package com.ellano.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取、压缩与保存（上传前使用）
 */
public class ImageUtils {

    /** 读取图片时长边的上限（像素） */
    private static final int MAX_DECODE_SIDE = 2048;
    /** 头像读取时长边的上限（像素） */
    private static final int MAX_AVATAR_SIDE = 800;
    /** 缩放后长边的上限（像素） */
    private static final int MAX_SCALED_SIDE = 1080;
    /** 压缩后的大小上限（字节） */
    private static final int MAX_COMPRESSED_BYTES = 100 * 1024;
    /** 保存时的 JPEG 质量 */
    private static final int SAVE_QUALITY = 80;

    /**
     * 读取图片文件，过大时按比例缩小采样
     */
    public static Bitmap decodeFile(String path) {
        return decodeSampled(path, MAX_DECODE_SIDE);
    }

    /**
     * 读取头像图片，缩小到长边不超过 800 像素左右
     */
    public static Bitmap decodeBitmap(String path) {
        return decodeSampled(path, MAX_AVATAR_SIDE);
    }

    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into outWidth and outHeight, without allocating
        // pixels. For an undecodable file they stay negative, the loop never runs, and the second
        // decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample size while halving once more would still leave the long side at or
        // above maxSide. With a 5000 px side and maxSide 2048: 5000/2=2500 ≥ 2048 gives 2, then
        // 5000/4=1250 stops, so it decodes at about 2500 px. The result can therefore exceed
        // maxSide by up to twice.
        while (longSide / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 按比例缩小图片，使长边不超过 1080 像素
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        // A bitmap that is already small enough is returned as the same instance, not a copy.
        if (longSide <= MAX_SCALED_SIDE) {
            return bitmap;
        }
        // For a 4000x3000 bitmap the scale is 1080/4000=0.27, giving 1080x810.
        float scale = (float) MAX_SCALED_SIDE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
    }

    /**
     * 缩小图片，直到以保存时的质量编码后不超过 100KB
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
        // Each round shrinks both sides to 4/5 and re-encodes. The width and height guard ends the
        // loop even if 100 KB is never reached, so the result can still be larger. The returned
        // bitmap may be a different instance from the input.
        while (out.size() > MAX_COMPRESSED_BYTES && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            out.reset();
            // Integer division truncates each side, e.g. 1080x810 → 864x648 → 691x518.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 4 / 5, bitmap.getHeight() * 4 / 5, true);
            bitmap.compress(Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
        }
        return bitmap;
    }

    /**
     * 以 JPEG 保存图片到指定路径
     *
     * @return 保存的文件，保存失败时返回 null
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked. If creating the directories fails, the failure
        // surfaces as an IOException from FileOutputStream and the method returns null.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, SAVE_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes a partly written file, so a failed save leaves no truncated JPEG at path.
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
