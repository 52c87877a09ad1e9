/*
 * Local file helpers: a picture-cache path on external storage, the recursive size of a directory,
 * the last segment of a slash-separated path, and recursive deletion that empties each directory
 * before removing it.
 */
package com.ellano.app.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * Resolved once at class load from the external storage root; nothing here creates the
     * directory.
     */
    public static final String PIC_CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+ File.separator+"pic_caches";


    public static long getDirSize(File dir) {
        long size = 0;

        try {
            // listFiles yields null for a non-directory, so the loop throws, the exception is
            // caught, and the total so far (0 at the top level) is returned.
            File[] files = dir.listFiles();
            for (int i=0;i<files.length;i++) {
                if (files[i].isDirectory()) {
                    size += getDirSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static String getFileName(String filePath) {
        String fileName =null;
       // Returns null when the path has no '/'; "a/b.jpg" gives "b.jpg", and a trailing '/' gives
       // a zero-length name.
       int last_index = filePath.lastIndexOf("/");
        if (last_index != -1) {
            fileName= filePath.substring(last_index+1, filePath.length());
        }
        return fileName;
    }


    //递归删除文件或目录
    public static boolean deleteRecursively(String path, boolean deleteSelf) {
        boolean result =false;
        boolean isEmpty = TextUtils.isEmpty(path);
        try {
            if (!isEmpty) {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();

                    for (int i=0;i< files.length;i++) {
                        // Children are always deleted with deleteSelf true, so the directory can
                        // become empty before its own check below.
                        deleteRecursively(files[i].getAbsolutePath(),true);
                    }
                }

                if (deleteSelf) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        // The directory is removed only if it ended up empty. The result is true
                        // even when a delete call fails, and false only when an exception escapes;
                        // an empty path simply returns true.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            }
            result =true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

}
