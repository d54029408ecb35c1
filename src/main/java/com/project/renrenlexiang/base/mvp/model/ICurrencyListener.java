package com.project.renrenlexiang.base.mvp.model;

/**
 * <pre>
 *     desc   : 监听与实现层
 * </pre>
 */
public interface ICurrencyListener {

    /**
     * Receives the parsed object, its data, the result code and a count.
     */
    void onSuccess(Object o, Object data,int code,int count);
    /**
     * Receives the failure message.
     */
    void onFailure(String str);

}
