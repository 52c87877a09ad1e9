/*
 * File helpers that resolve a content or file Uri to a filesystem path through MediaStore, check
 * that external storage is mounted (showing a toast if it is not), and copy one file to another
 * path after creating its parent directories.
 */
package com.ellano.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageUtils {

    /**
     * 返回File Uri 的 文件名
     * @param context
     * @param uri
     * @return
     */
    public static String getFileNameFromUri(Context context,Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // Asks the provider for the DATA column, which holds the file's full path, so the result
        // is a path rather than a bare name.
        Cursor cursor =resolver.query(uri,new String[]{MediaStore.MediaColumns.DATA},null,null,null);
        String fileName = "";
        if (cursor != null && cursor.moveToFirst()) {
            fileName = cursor.getString(0);
        } else if (cursor == null) {
            String uriString = uri.toString();
            String total_information = uriString.substring(7,uriString.length());
            fileName = total_information;
        }

        if (cursor!= null) {
            cursor.close();
        }
        return fileName;
    }



    /** 判断外部存储是否已挂载
     * @param context
     * @return
     */
    public static boolean isExternalStorageMounted(Context context) {
        boolean isMounted = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (!isMounted) {
            // Besides returning false, the method shows a toast asking for a storage card, so it
            // must be called on a thread that can show toasts.
            Toast.makeText(context,"请插入手机存储卡再使用本功能",Toast.LENGTH_SHORT).show();
        }

        return isMounted;
    }

    /**
     * 复制文件
     *
     * @param src
     * @param des
     * @return
     */
    public static boolean copyFile(String src, String des) {


        boolean has_copy=false;
        try {
            //先判断目录是否存在, 如果不存在则新建新目录
            File target_File = new File(des);
            File target_parent_file = target_File.getParentFile();
            // Missing parent directories are created first so that FileOutputStream can open the
            // target.
            if (!target_parent_file.exists()) {
                target_parent_file.mkdirs();
            }
            InputStream inputStream = new FileInputStream(src);
            try {
                OutputStream outputStream = new FileOutputStream(des);
                try {
                    // Copies in 1 KiB chunks until read reports the end of the file; the finally
                    // blocks close both streams even when a write fails.
                    byte buff[] = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buff)) > 0) {
                        outputStream.write(buff, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }

           // Reached only when the copy and both closes succeed; any IOException leaves the result
           // false.
           has_copy =true;
        }catch (IOException e){

        }

        return has_copy;
    }

}
