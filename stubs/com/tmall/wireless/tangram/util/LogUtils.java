/* Stand-in for Tangram's LogUtils (com.tmall.wireless.tangram.util), which no registry here serves: android.util.Log wrapper. */
package com.tmall.wireless.tangram.util;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
