/* Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: builder-style form
 * POSTs over one shared OkHttpClient, with the callback run on the Android main thread. Where the JVM's proxy
 * setting points at the server stand-in (which speaks no TLS), https requests travel to it as plain http. */
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {

    static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain ->
            chain.proceed(chain.request().isHttps() && System.getProperty("http.proxyHost") != null
                    ? chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http").build()).build()
                    : chain.request())).build();

    private OkHttpUtils() {
    }

    /** Starts a form POST: post().url(..).addParam(..).build().execute(callback). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
