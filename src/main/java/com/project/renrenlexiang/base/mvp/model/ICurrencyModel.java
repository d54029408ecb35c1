package com.project.renrenlexiang.base.mvp.model;

import android.content.Context;

import java.util.Map;

/**
 * <pre>
 *     desc   : 实现泛型--接口
 * </pre>
 */
public interface ICurrencyModel {
    /**
     * Sends the request only when empty is true; isUpload, showProgressDialog and needToken are
     * passed through to the HTTP helper.
     */
    void onCurrencyParms(Context context, boolean empty, boolean isUpload, String url, Map<String, String> parmsMap,
                         int requestCode, boolean showProgressDialog, boolean needToken, ICurrencyListener listener);
    //修改参数实现
    void onModifyCurrencyParms(Context context, boolean empty, boolean isUpload, String url, Map<String, Object> modifyParmsMap,
                               int requestCode, boolean showProgressDialog, boolean needToken, ICurrencyListener listener);
}
