/*
 * Wraps one Handler bound to the main looper, so runnables posted from any thread run on the main
 * thread. removeCallbacks matches by the same Runnable instance that was posted.
 */
package com.project.renrenlexiang.utils.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts runnables to the main thread.
 */
public class WeakHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }
}
