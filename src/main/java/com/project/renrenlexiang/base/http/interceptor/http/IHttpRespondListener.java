package com.project.renrenlexiang.base.http.interceptor.http;

/**
 * <pre>
 *     desc   : 接口返回监听
 * </pre>
 */
public interface IHttpRespondListener<T> {
    /**
     * Called when a request succeeds; carries the response's data and other, its maxid and the
     * request code.
     */
    void onSuccessResult(T data,T other,int maxid,int requestCode);
    /**
     * Called with a message when a request fails.
     */
    void onFaileResult(String str);
}
