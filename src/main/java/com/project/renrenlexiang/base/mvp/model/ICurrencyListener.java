package com.project.renrenlexiang.base.mvp.model;

/**
 * <pre>
 *     desc   : 监听与实现层
 * </pre>
 */
public interface ICurrencyListener {

    /**
     * Receives the response's data and other, its maxid and the request code.
     */
    void onSuccess(Object data, Object other,int maxid,int requestCode);
    /**
     * Receives the failure message.
     */
    void onFailure(String str);

}
