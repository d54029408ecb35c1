/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * one shared OkHttpClient and POST requests built through PostRequest. Where the JVM's proxy setting points
 * at the server stand-in (which speaks no TLS), https requests travel to it as plain http. */
package com.bimromatic.http;

import com.bimromatic.http.request.PostRequest;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpUtils {

    private static volatile OkHttpClient sClient = new OkHttpClient.Builder().addInterceptor(chain ->
            chain.proceed(chain.request().isHttps() && System.getProperty("http.proxyHost") != null
                    ? chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http").build()).build()
                    : chain.request())).build();

    private HttpUtils() {
    }

    /** Starts a POST request to the given URL, sent as written. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Registers an application interceptor on the shared client (the client is rebuilt with it). */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        sClient = sClient.newBuilder().addInterceptor(interceptor).build();
    }

    /** The shared client every request goes through. */
    public static OkHttpClient getOkHttpClient() {
        return sClient;
    }
}
