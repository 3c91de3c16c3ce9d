// Stand-in for RollViewPager (com.jude.rollviewpager), not served by Maven Central.
package com.jude.rollviewpager;

import android.content.Context;

public class Util {
    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
