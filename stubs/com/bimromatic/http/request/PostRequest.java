/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * a POST with either a JSON body (upJson) or a multipart form (params), run asynchronously on the
 * shared OkHttpClient with its callbacks delivered on the Android main thread. */
package com.bimromatic.http.request;

import android.os.Handler;
import android.os.Looper;

import com.bimromatic.http.HttpUtils;
import com.bimromatic.http.body.UIProgressResponseCallBack;
import com.bimromatic.http.callback.ProgressDialogCallBack;
import com.bimromatic.http.exception.ApiException;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private String json;
    private MultipartBody.Builder form;
    /** Accepted flags only: this stand-in does no signing and adds no time stamp. */
    private boolean sign;
    private boolean timeStamp;

    public PostRequest(String url) {
        this.url = url;
    }

    /** Sends the given string as an application/json body. */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** Adds a text field to the multipart form. */
    public PostRequest params(String key, String value) {
        form().addFormDataPart(key, value);
        return this;
    }

    /** Adds a file to the multipart form; a non-null callback gets the upload progress on the main thread. */
    public PostRequest params(String key, File file, UIProgressResponseCallBack callBack) {
        RequestBody body = RequestBody.create(OCTET_STREAM, file);
        if (callBack != null) {
            body = new ProgressBody(body, callBack);
        }
        form().addFormDataPart(key, file.getName(), body);
        return this;
    }

    public PostRequest sign(boolean sign) {
        this.sign = sign;
        return this;
    }

    public PostRequest timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    /**
     * Runs the request asynchronously. On the main thread the callback gets onStart, then
     * onSuccess(body) for a 2xx reply or onError(ApiException) for any other reply or a network
     * failure, then onCompleted.
     */
    public void execute(final ProgressDialogCallBack<String> callBack) {
        RequestBody body = json != null ? RequestBody.create(JSON, json) : form.build();
        Request request = new Request.Builder().url(url).post(body).build();
        MAIN.post(callBack::onStart);
        HttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callBack, new ApiException(e, ApiException.NO_RESPONSE));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String text = response.body().string();
                    if (!response.isSuccessful()) {
                        deliverError(callBack, new ApiException(response.code() + " " + response.message(), response.code()));
                        return;
                    }
                    MAIN.post(() -> {
                        callBack.onSuccess(text);
                        callBack.onCompleted();
                    });
                } catch (IOException e) {
                    deliverError(callBack, new ApiException(e, response.code()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverError(final ProgressDialogCallBack<String> callBack, final ApiException e) {
        MAIN.post(() -> {
            callBack.onError(e);
            callBack.onCompleted();
        });
    }

    private MultipartBody.Builder form() {
        if (form == null) {
            form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
        return form;
    }

    /** Wraps a file body and reports the bytes written so far. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final UIProgressResponseCallBack callBack;

        ProgressBody(RequestBody delegate, UIProgressResponseCallBack callBack) {
            this.delegate = delegate;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long now = written;
                    MAIN.post(() -> callBack.onUIResponseProgress(now, total, now == total));
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
