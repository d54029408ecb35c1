/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * logging through android.util.Log. */
package com.bimromatic.http.utils;

import android.util.Log;

public final class HttpLog {

    private static final String TAG = "HttpLog";

    private HttpLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
