package com.project.renrenlexiang.base.http.interceptor.http;

/**
 * <pre>
 *     desc   : 接口返回监听
 * </pre>
 */
public interface IHttpRespondListener<T> {
    /**
     * Called when a request succeeds; carries the parsed object, its data, the code and a count.
     */
    void onSuccessResult(T t,T data,int code,int count);
    /**
     * Called with a message when a request fails.
     */
    void onFaileResult(String str);
}
