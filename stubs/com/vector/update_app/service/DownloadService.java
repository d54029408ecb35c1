/* Stand-in for the update_app library (com.vector.update_app), which no registry here serves:
 * only holds the download callback interface that UpdateAppManager.download reports to. */
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    /** Called on the main thread by UpdateAppManager.download. */
    public interface DownloadCallback {
        void onStart();

        /** @param progress 0..1 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** @return whether the file should be installed (not used by this stand-in) */
        boolean onFinish(File file);

        /** Not called by this stand-in, which installs nothing. */
        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String msg);
    }
}
