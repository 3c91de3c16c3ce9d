package com.example.weight.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸相关的方法
 */
public class AppUtils {
    /**
     * dp 转成 px
     *
     * @param context
     * @param dpValue dp 值
     * @return 像素值
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕宽高
     *
     * @param context
     * @return [0] 宽（px），[1] 高（px）
     */
    public static int[] getScreenHW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
