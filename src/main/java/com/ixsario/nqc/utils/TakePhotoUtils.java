/*
 * Drives the capture, pick and crop flow for a photo through system activities, always starting
 * them from the context cast to Activity. takePhoto or fromLocalGetImage starts the camera
 * (request code 17) or the gallery (16) and sets photoFile. The caller's activity result handler
 * then calls one of the startActivityForResult* methods, which starts the system crop screen (18)
 * and writes its output to photoPath plus a new time-based name. Finally
 * startActivityForResultResult or startActivityForCompressResult returns that cropped file.
 * photoFile and mFileName carry state between these steps, so the calls must come in this order.
 */
package com.ixsario.nqc.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.example.weight.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description: 头像裁剪工具类
 */
public class TakePhotoUtils {

    private static final int REQUEST_CODE = 0;
    /**
     * Set by takePhoto or fromLocalGetImage and read by the camera-result methods, so those
     * methods need one of the first two to have run before them.
     */
    File photoFile;

    // 相册返回
    public static final int PHOTO_ALBUM = 16;

    // 相机返回
    public static final int PHOTO_CAMERA = 17;

    // 裁剪图片返回
    public static final int PHOTO_RESULT = 18;

    // 照片存放位置
    File PHOTO_DIR = null;

    // 裁剪文件名称
    String mFileName = "temp_cropped.jpg";

    /**
     * Must be an Activity, because every start call casts it.
     */
    Context context;

    String photoPath = "";
    public TakePhotoUtils(Context context, String PhotoPath) {
        this.photoPath = PhotoPath;
        this.PHOTO_DIR = new File(PhotoPath);
        this.context = context;
    }

    /**
     * 启动拍照的activity
     *
     */
    public void takePhoto() {
        try {
            // 删除上一次的照片
            photoFile = new File(PHOTO_DIR, "temp.jpg");
            if (photoFile.exists()) {
                photoFile.delete();
            }
            //调用照相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            // 将拍摄的照片保存到指定的Uri
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(context, "com.ixsario.nqc.provider", photoFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }else{
                uri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ((Activity) context).startActivityForResult(intent, PHOTO_CAMERA);
        } catch (Exception e) {
            //一般是系统级别的activity被禁用导致，用户可能禁用了相关权限(Intent.ACTION_GET_CONTENT、MediaStore.ACTION_IMAGE_CAPTURE)。
            // 其他的情况包括手机上不存在相关系统功能app
            Toast.makeText(context, "请打开相机权限！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 启动从相册选择图片的activity
     *
     */
    public void fromLocalGetImage() {

            try {
                // 删除上一次的照片
                photoFile = new File(PHOTO_DIR, "temp.jpg");
                if (photoFile.exists()) {
                    photoFile.delete();
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // On N and later an output URI and grant flags are added for the picker. The
                    // older branch sends a plain pick request.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.ixsario.nqc.provider", photoFile));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ((Activity) context).startActivityForResult(intent, PHOTO_ALBUM);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    ((Activity) context).startActivityForResult(intent, PHOTO_ALBUM);
                }
            } catch (ActivityNotFoundException anfe) {
                //抛出找不到的异常，说明该相册设备没有这个功能，进行提示
                Toast.makeText(context, "没有找到相册！", Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * 启动剪切图片的activity
     *
     * @param uri 待剪切的图片数据
     */
    public void startPhotoCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        // Each crop gets a new millisecond-based name, which the result methods later read back
        // from mFileName.
        mFileName = System.currentTimeMillis() + ".jpg";
        Log.e("TAG", mFileName);
        // 设置裁剪之后的图片路径文件
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(photoPath, mFileName)));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 发送裁剪信号

        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to EXTRA_OUTPUT instead of being
        // returned inside the result intent.
        intent.putExtra("return-data", false);
        // A 1:1 crop box with a 450 by 450 output. startPhotoCropCompress leaves out these four
        // extras, so there it keeps the user's chosen size and ratio.
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 450); // 输出图片大小
        intent.putExtra("outputY", 450);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString()); // 返回格式
        intent.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intent, PHOTO_RESULT);

    }

    /**
     * 启动剪切图片的activity（不限定比例和尺寸）
     *
     * @param uri 待剪切的图片数据
     */
    public void startPhotoCropCompress(Uri uri) {
        if (uri == null) {
            return;
        }
        mFileName = System.currentTimeMillis() + ".jpg";
        Log.e("TAG", mFileName);
        // 设置裁剪之后的图片路径文件
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(photoPath, mFileName)));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 发送裁剪信号

        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString()); // 返回格式
        intent.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intent, PHOTO_RESULT);

    }

    /**
     * Passes the camera's temp.jpg to the crop screen. photoFile must already be set by takePhoto,
     * otherwise the file URI is built from null.
     */
    public void startActivityForResultCamera() {
        // 判断存储卡是否存在，存储照片
        if (FileUtils.isExistsSDCard()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                Uri uri = FileProvider.getUriForFile(context, "com.ixsario.nqc.provider", photoFile);
                startPhotoCrop(uri);
            }else{
                startPhotoCrop(Uri.fromFile(photoFile));
            }

        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }
    public void startActivityForResultCameraCompress() {
        // 判断存储卡是否存在，存储照片
        if (FileUtils.isExistsSDCard()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                Uri uri = FileProvider.getUriForFile(context, "com.ixsario.nqc.provider", photoFile);
                startPhotoCropCompress(uri);
            }else{
                startPhotoCropCompress(Uri.fromFile(photoFile));
            }

        } else {
            Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }
    public void startActivityForResultAlbum(Uri uri) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // On N and later the picked content URI is turned into a file path and wrapped again
            // as this app's own FileProvider URI before cropping.
            File albumFile = new File(FileUtils.getPath(context, uri));
            Uri compressUri = FileProvider.getUriForFile(context, "com.ixsario.nqc.provider", albumFile);
            startPhotoCrop(compressUri);
        }else {
            startPhotoCrop(uri);
        }
    }
    public void startActivityForResultAlbumCompress(Uri uri) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            File albumFile = new File(FileUtils.getPath(context, uri));
            Uri compressUri = FileProvider.getUriForFile(context, "com.ixsario.nqc.provider", albumFile);
            startPhotoCropCompress(compressUri);
        }else {
            startPhotoCropCompress(uri);
        }
    }
    /**
     * Builds the path by plain string joining, so photoPath must end with a separator to point at
     * the same file the crop screen wrote.
     */
    public File startActivityForResultResult() {
        // 裁剪后的图片文件
        return new File(photoPath + mFileName);
    }
    /**
     * Compresses the cropped JPEG again at quality 50 and writes it back over the same file. The
     * result is File("") if the file is missing, cannot be decoded or cannot be written, so
     * callers should check exists().
     */
    public File startActivityForCompressResult(){
        // 裁剪后的图片文件，压缩后覆盖保存
        File cropFile = new File(photoPath + mFileName);
        Log.e("TAG", cropFile.getPath());
        if(!cropFile.exists()){
            return new File("");
        }
        Bitmap compressImage = BitmapFactory.decodeFile(cropFile.getPath());
        if (compressImage == null) {
            return new File("");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cropFile);
            fos.write(baos.toByteArray());
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return new File("");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cropFile;
    }

}
