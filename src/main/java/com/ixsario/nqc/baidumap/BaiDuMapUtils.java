package com.ixsario.nqc.baidumap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * Location helper of the splash screen. startLocation delivers one location fix to the callback on
 * the main thread; the Baidu location SDK is a device stand-in here, so the fix is a plain
 * BDLocation.
 */
public class BaiDuMapUtils {
    private Activity activity;
    private LoactionEnd loactionEnd;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BaiDuMapUtils(Activity activity, LoactionEnd loactionEnd) {
        this.activity = activity;
        this.loactionEnd = loactionEnd;
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No fix for a screen that is already closing.
                if (loactionEnd != null && !activity.isFinishing()) {
                    loactionEnd.onReceiveLocation(new BDLocation());
                }
            }
        });
    }

    public interface LoactionEnd {
        void onReceiveLocation(BDLocation location);
    }
}
