/*
 * Resolves file-system paths. getFilePath picks the app's external files directory when storage is
 * mounted, falls back to internal storage, appends the sub-directory and makes sure the directory
 * exists. getPath turns a picked image Uri into a path; for content Uris it asks queryData to read
 * the media DATA column, and it falls back to the Uri's own path.
 */
package com.example.weight.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件相关的方法
 */
public class FileUtils {
    /**
     * 获取存放照片的目录（有存储卡用应用的外部文件目录，否则用内部文件目录），不存在时创建
     *
     * @param context
     * @param subDir  子目录，例如 "/com.xxx/image/"
     * @return 以分隔符结尾的目录路径
     */
    public static String getFilePath(Context context, String subDir) {
        // getExternalFilesDir can return null even when storage is mounted, so the null check
        // below covers both cases.
        File base = isExistsSDCard() ? context.getExternalFilesDir(null) : null;
        if (base == null) {
            base = context.getFilesDir();
        }
        String path = base.getAbsolutePath();
        if (!StringUtils.isEmpty(subDir)) {
            // Joins with exactly one separator either way; for example, "image/" and "/image/"
            // both give base + "/image/".
            path += subDir.startsWith(File.separator) ? subDir : File.separator + subDir;
        }
        // The trailing separator lets callers append a file name directly.
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; the path is returned either way.
            dir.mkdirs();
        }
        return path;
    }

    /**
     * 判断存储卡是否存在
     *
     * @return
     */
    public static boolean isExistsSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取选中图片 Uri 对应的文件路径
     *
     * @param context
     * @param uri
     * @return 文件路径，查不到时返回 Uri 的路径
     */
    public static String getPath(Context context, Uri uri) {
        // A null Uri yields null, not an empty path.
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // For a content Uri whose query finds nothing, control falls through to uri.getPath(),
        // which is the Uri's path part rather than a file location.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            String data = queryData(context, uri);
            if (!StringUtils.isEmpty(data)) {
                return data;
            }
        }
        return uri.getPath();
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the provider lacks the column.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
