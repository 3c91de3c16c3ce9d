// Stand-in for zxinglibrary (com.yzq.zxinglibrary), not served by Maven Central: the camera
// scanner is a device that is not here, so this activity decodes a picture of the code instead,
// with zxing core.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the picture named by the Intent's data Uri (a file path, file:// or content:// Uri) in
 * place of a camera frame and decodes the code in it. Found: RESULT_OK with the text in the extra
 * "codedContent". No picture, or no code in it: RESULT_CANCELED. Either way it finishes at once.
 */
public class CaptureActivity extends Activity {
    private static final String TAG = "CaptureActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = null;
        try {
            Bitmap picture = load(getIntent().getData());
            if (picture != null) text = decode(picture);
        } catch (Exception e) {
            Log.w(TAG, "cannot read the picture " + getIntent().getData(), e);
        }
        if (text != null) setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        else setResult(RESULT_CANCELED);
        finish();
    }

    /** The picture, scaled down by powers of two to at most 2048 px a side; null when none. */
    private Bitmap load(Uri uri) throws Exception {
        if (uri == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        read(uri, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
        return read(uri, options);
    }

    private Bitmap read(Uri uri, BitmapFactory.Options options) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return BitmapFactory.decodeFile(uri.getPath(), options);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The text of the code in the picture, or null when it holds none. */
    static String decode(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        BinaryBitmap[] attempts = {new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source)),
                new BinaryBitmap(new HybridBinarizer(source.invert()))};
        for (BinaryBitmap bitmap : attempts) {
            try {
                Result result = reader.decodeWithState(bitmap);
                return result.getText();
            } catch (NotFoundException e) {
                reader.reset();
            }
        }
        return null;
    }
}
