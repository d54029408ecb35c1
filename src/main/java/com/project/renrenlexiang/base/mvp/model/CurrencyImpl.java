/*
 * Implements ICurrencyModel by forwarding each request to HttpHperUtils and relaying the reply.
 * The string-map variant goes through requeastPost and the object-map variant through
 * requeastModifyPost, with every other argument passed unchanged. An anonymous
 * IHttpRespondListener adapts each reply, handing the success fields as they are to
 * ICurrencyListener.onSuccess and the failure string to onFailure.
 */
package com.project.renrenlexiang.base.mvp.model;

import android.content.Context;

import com.project.renrenlexiang.base.http.HttpHperUtils;
import com.project.renrenlexiang.base.http.interceptor.http.IHttpRespondListener;

import java.util.Map;

/**
 * <pre>
 *     desc   : 实现层
 * </pre>
 */
public class CurrencyImpl implements ICurrencyModel {

    @Override
    public void onCurrencyParms(Context context, boolean empty, boolean isUpload, String url, Map<String, String> parmsMap,
                                int requestCode, boolean showProgressDialog, boolean needToken, ICurrencyListener iCurrencyListener) {
        // When empty is false nothing is sent and the listener is never called, so the caller gets
        // no reply at all.
        if (empty){
            //转接口
            HttpHperUtils.requeastPost(context, url, parmsMap, requestCode, isUpload, showProgressDialog, needToken, new IHttpRespondListener() {
                // The raw IHttpRespondListener types data and other as Object, which matches
                // ICurrencyListener's signature without casts.
                @Override
                public void onSuccessResult(Object data, Object other,int maxid,int requestCode) {
                    //回调
                    iCurrencyListener.onSuccess(data, other,maxid,requestCode);
                }

                @Override
                public void onFaileResult(String str) {
                    iCurrencyListener.onFailure(str);
                }
            });

        }
    }

    @Override
    public void onModifyCurrencyParms(Context context, boolean empty,  boolean isUpload, String url, Map<String, Object> modifyParmsMap,
                                      int requestCode, boolean showProgressDialog, boolean needToken, ICurrencyListener iCurrencyListener) {
        // Same gate as the string-map variant: with empty false the request is dropped and no
        // callback fires.
        if (empty){
            //转接口
            HttpHperUtils.requeastModifyPost(context, url, modifyParmsMap, requestCode, isUpload, showProgressDialog,  needToken, new IHttpRespondListener() {
                @Override
                public void onSuccessResult(Object data, Object other,int maxid,int requestCode) {
                    //回调
                    iCurrencyListener.onSuccess(data, other,maxid,requestCode);
                }

                @Override
                public void onFaileResult(String str) {
                    iCurrencyListener.onFailure(str);
                }
            });

        }
    }

}
