/* Stand-in for the update_app library (com.vector.update_app), which no registry here serves:
 * the network side the app supplies to UpdateAppManager for downloading the APK. */
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /**
     * Downloads url into file without blocking the caller. The callback may be called on any
     * thread: onProgress while bytes arrive, then exactly one of onResponse or onError.
     */
    void download(String url, File file, FileCallback callback);

    interface FileCallback {
        /** @param progress 0..1 of total; total is the size in bytes, or -1 when unknown */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
