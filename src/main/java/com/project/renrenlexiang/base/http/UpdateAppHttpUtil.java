/*
 * Implements the update library's download hook with OkHttp: download() enqueues an asynchronous
 * GET, streams the body into the given file, and reports progress, error or the finished file
 * through FileCallback. These callbacks run on OkHttp's background thread, not the main thread.
 */
package com.project.renrenlexiang.base.http;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新的网络实现：用 OkHttp 把安装包下载到指定文件
 */
public class UpdateAppHttpUtil implements HttpManager {

    private final OkHttpClient mClient = new OkHttpClient();

    @Override
    public void download(String url, final File file, final FileCallback callback) {
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Non-2xx status or no body: the response is closed here because the try block
                // below never runs.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onError("下载失败:" + response.code());
                    return;
                }
                // contentLength is -1 when the length is unknown; then no progress is reported,
                // only the result.
                long total = body.contentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        if (total > 0) {
                            // Progress is a fraction from 0 to 1, e.g. 4096 of 16384 bytes gives
                            // 0.25.
                            callback.onProgress((float) current / total, total);
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    callback.onError(String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                callback.onResponse(file);
            }
        });
    }
}
