/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * an interceptor that lets a subclass inspect each response body and react to an expired session. */
package com.bimromatic.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        String text = body.string();
        // the body was consumed above, so the caller gets a new one with the same content
        Response copy = response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        if (isResponseExpired(copy, text)) {
            Response replacement = responseExpired(chain, text);
            if (replacement != null) {
                return replacement;
            }
        }
        return copy;
    }

    /** Whether this response means the session has expired. */
    public abstract boolean isResponseExpired(Response response, String responseBody);

    /** Handles an expired response; a non-null result replaces the response, null keeps it. */
    public abstract Response responseExpired(Chain chain, String responseBody);
}
