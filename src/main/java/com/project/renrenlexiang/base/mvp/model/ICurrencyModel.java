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
     * Sends the request only when empty is true; load, one and two are passed through to the HTTP
     * helper.
     */
    void onCurrencyParms(Context context, boolean empty, boolean load, String string, Map<String, String> maps,
                         int code, boolean one, boolean two, ICurrencyListener listener);
    //修改参数实现
    void onModifyCurrencyParms(Context context, boolean empty, boolean load, String string, Map<String, Object> o,
                               int m, boolean one, boolean two, ICurrencyListener listener);
}
