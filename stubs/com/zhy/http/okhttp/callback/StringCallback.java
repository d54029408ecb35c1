/* Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: receives a
 * reply as a string; both methods run on the main thread. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** @param response the reply, or null when none came back */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
