package com.ixsario.nqc.command;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Application entry: starts xUtils, registers the WeChat API and keeps the payment state shared by
 * PayActivity, the WeChat/Alipay callbacks and WXPayEntryActivity.
 */
public class MyApplication extends Application {
    /**
     * WeChat app id. Same placeholder as the OAuth URL in WXEntryActivity.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI api;
    /**
     * true while a top-up (not an order) is being paid.
     */
    public static boolean isPayChongZhi;
    public static boolean isPayWx;
    public static boolean isPaySuccess;
    public static String sOrderNo;
    public static double chongZhiMoney;

    /**
     * Activities recorded by addActivity. Destroyed ones are removed, so AppExit only finishes
     * live screens.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes every recorded activity, which closes the app.
     */
    public static void AppExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
