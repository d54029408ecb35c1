/* Stand-in for the update_app library (com.vector.update_app), which no registry here serves:
 * downloads the APK through the bean's HttpManager and reports to the caller's callback. */
package com.vector.update_app;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public final class UpdateAppManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UpdateAppManager() {
    }

    /**
     * Downloads bean.getApkFileUrl() into bean.getTargetPath(), named after the URL's last path
     * segment. All callback methods run on the main thread: onStart, setMax once the size is known,
     * onProgress, then onFinish or onError. Nothing is installed here, so the results of onFinish
     * and onInstallAppAndAppOnForeground are not used; context is not needed for the download.
     */
    public static void download(Context context, UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        String name = Uri.parse(bean.getApkFileUrl()).getLastPathSegment();
        File file = new File(bean.getTargetPath(), TextUtils.isEmpty(name) ? "update.apk" : name);
        MAIN.post(callback::onStart);
        bean.getHttpManager().download(bean.getApkFileUrl(), file, new HttpManager.FileCallback() {
            private boolean maxSet;

            @Override
            public void onProgress(final float progress, final long total) {
                MAIN.post(() -> {
                    if (!maxSet && total > 0) {
                        maxSet = true;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress, total);
                });
            }

            @Override
            public void onResponse(final File file) {
                MAIN.post(() -> callback.onFinish(file));
            }

            @Override
            public void onError(final String error) {
                MAIN.post(() -> callback.onError(error));
            }
        });
    }
}
