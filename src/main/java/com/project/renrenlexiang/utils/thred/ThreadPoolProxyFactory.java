package com.project.renrenlexiang.utils.thred;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pools.
 */
public final class ThreadPoolProxyFactory {

    private static ThreadPoolProxy sDownloadThreadPoolProxy;

    private ThreadPoolProxyFactory() {
    }

    /** The pool for downloads: up to 3 tasks at once, the rest wait in order. */
    public static synchronized ThreadPoolProxy getDownloadThreadPoolProxy() {
        if (sDownloadThreadPoolProxy == null) {
            sDownloadThreadPoolProxy = new ThreadPoolProxy(3);
        }
        return sDownloadThreadPoolProxy;
    }

    /**
     * A fixed-size ThreadPoolExecutor whose idle threads end after 60 s.
     */
    public static class ThreadPoolProxy {

        private final ThreadPoolExecutor mExecutor;

        ThreadPoolProxy(int poolSize) {
            mExecutor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            mExecutor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }
    }
}
