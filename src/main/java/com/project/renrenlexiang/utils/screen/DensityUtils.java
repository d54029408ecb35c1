/*
 * Converts between dp and px with the context's display density; adding 0.5 before the int cast
 * rounds positive results to the nearest whole pixel, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 =
 * 5.
 */
package com.project.renrenlexiang.utils.screen;

import android.content.Context;

/**
 * dp/px conversion with the screen density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
