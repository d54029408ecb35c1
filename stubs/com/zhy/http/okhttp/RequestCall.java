/* Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: runs a built
 * request asynchronously and hands the result to a StringCallback on the main thread. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** Request id passed to the callback; this stand-in has no way to set another. */
    private static final int ID = 0;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    /**
     * onResponse(body, id) for a 2xx reply; onError(call, response, e, id) otherwise, where
     * response is null for a network failure.
     */
    public void execute(final StringCallback callback) {
        OkHttpUtils.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(() -> callback.onError(call, null, e, ID));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                        MAIN.post(() -> callback.onError(call, response, e, ID));
                        return;
                    }
                    final String text = response.body().string();
                    MAIN.post(() -> callback.onResponse(text, ID));
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(call, response, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
