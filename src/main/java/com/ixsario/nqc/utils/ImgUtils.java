/*
 * Writes a bitmap as a JPEG at quality 60 into a fixed folder under external storage, names the
 * file after the current time in milliseconds, and asks the media scanner to index it.
 */
package com.ixsario.nqc.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存截屏
 **/
public class ImgUtils {
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 保存图片到系统相册，格式为JPEG
        // 首先保存图片,目录路径
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "dearxy";
        File appDir = new File(storePath);
        // Only the single folder level is created. Its parent is the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //生成文件名字
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片（质量60）
            boolean flag = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress reported failure, because it comes
            // before the flag is checked.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The result is the return value of Bitmap.compress. An IOException from opening or
            // writing the file also gives false.
            if (flag) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
