/* Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: collects the URL
 * and form fields of a POST. */
package com.zhy.http.okhttp;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder {

    private String url;
    private final FormBody.Builder form = new FormBody.Builder();

    PostFormBuilder() {
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParam(String key, String value) {
        form.add(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).post(form.build()).build());
    }
}
