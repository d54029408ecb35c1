/* Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: builder-style form
 * POSTs over one shared OkHttpClient, with the callback run on the Android main thread. */
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {

    static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    /** Starts a form POST: post().url(..).addParam(..).build().execute(callback). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
