/*
 * Downloads an APK from the "downloadURL" extra of each start intent into the public Downloads
 * directory, running each download on its own new thread and stopping the service once that thread
 * finishes. Progress goes out as empty messages to the static MainActivity.handler, whose what
 * value is a whole percentage from 1 to 100. A non-success HTTP code or an IOException ends the
 * download early and sends no further messages.
 */
package com.project.renrenlexiang.utils.update;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.project.renrenlexiang.app.Constant;
import com.project.renrenlexiang.view.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后台下载新版本APK到系统下载目录，下载进度（1-100）以 Message.what 发给 MainActivity.handler
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("downloadURL");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
                // This runs after download returns, whether it succeeded, failed on the HTTP code
                // or threw.
                stopSelf();
            }
        }).start();
        // With START_NOT_STICKY the system does not restart the service after a kill, so this
        // method is only reached through a real start and the intent carries the extra.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void download(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constant.READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constant.WRITE_TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
        try (Response response = client.newCall(new Request.Builder().get().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                Log.e("DownloadService", "download failed: " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length. Total is then not above zero,
            // progress stays 0 and no progress message is ever sent.
            long total = response.body().contentLength();
            byte[] buf = new byte[8192];
            long current = 0;
            int lastProgress = 0;
            // Any earlier file with the same name in Downloads is overwritten from the start.
            try (InputStream is = response.body().byteStream();
                 OutputStream os = new FileOutputStream(new File(dir, Constant.ISTALL_APK_NAME))) {
                int len;
                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                    current += len;
                    // Integer percentage of bytes written so far. For example, with total
                    // 2,000,000 and current 500,000 this gives 25. If the last value sent was 22,
                    // the loop below then sends 23, 24 and 25.
                    int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    // 每个百分点只发一次，MainActivity 按消息条数推进进度条
                    while (lastProgress < progress) {
                        lastProgress++;
                        sendProgress(lastProgress);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler is checked on every call, so messages sent before MainActivity sets it, or after
     * it is cleared, are dropped.
     */
    private void sendProgress(int progress) {
        if (MainActivity.handler != null) {
            MainActivity.handler.sendEmptyMessage(progress);
        }
    }
}
