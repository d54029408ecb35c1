/*
 * Sends POST requests through the HttpUtils client and turns each reply into IHttpRespondListener
 * calls. Both post methods take one path: optionally pick an upload file from the caller's map,
 * build a JSON body with the stored token added on request, choose a progress-dialog provider,
 * then post either that body or token-and-file form parameters. Gson parses the reply into
 * HttpRespondBean; a code equal to StatusCode.success_code goes to onSuccessResult with data,
 * other, maxid and the caller's requestCode, and any other code goes to onFaileResult with the
 * message. requeastModifyPost differs by taking Object values and uploading only the entry keyed
 * "file".
 */
package com.project.renrenlexiang.base.http;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.bimromatic.http.HttpUtils;
import com.bimromatic.http.body.UIProgressResponseCallBack;
import com.bimromatic.http.callback.ProgressDialogCallBack;
import com.bimromatic.http.exception.ApiException;
import com.bimromatic.http.interfaces.subsciber.IProgressDialog;
import com.bimromatic.http.request.PostRequest;
import com.bimromatic.http.utils.HttpLog;
import com.google.gson.Gson;
import com.project.renrenlexiang.R;
import com.project.renrenlexiang.base.entity.http.HttpRespondBean;
import com.project.renrenlexiang.base.http.code.StatusCode;
import com.project.renrenlexiang.base.http.interceptor.http.IHttpRespondListener;
import com.project.renrenlexiang.base.interfaces.destroy.IDestroy;
import com.project.renrenlexiang.utils.cache.SharedPreferencesUtil;
import com.project.renrenlexiang.utils.string.StringUtils;
import com.project.renrenlexiang.view.widget.dialog.CenterDialog;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The parameters, token and upload file are static and shared; each request reads them before it is
 * sent and answers the listener it was started with.
 */
public class HttpHperUtils implements IDestroy {
    /**
     * Holds the dialog most recently built by a provider's getDialog; each getDialog call replaces
     * it.
     */
    private static  CenterDialog centerDialog;
    /**
     * Replaced on every post call: a new provider when showProgressDialog is true, otherwise null,
     * and handed to that call's callback.
     */
    private static IProgressDialog mProgressDialog;
    /**
     * Reassigned only by requeastPost when needToken is true, and set to null by onDestroy.
     */
    private static Map<String, String> parmsMap = new HashMap<>();
    /**
     * Reassigned only by requeastModifyPost for non-upload token requests; onDestroy leaves it as
     * it is.
     */
    private static Map<String, Object> modifyParmsMap = new HashMap<>();
    /**
     * The JSON body; each post method sets it and reads it through toString in the same call.
     */
    private static JSONObject parmsJson;
    /**
     * Upload key and file are set while scanning the caller's map and read when the upload request
     * is built, so a call that sets neither reuses the previous pair.
     */
    private static String upload_Key;
    private static File upLoadFiles;
    /**
     * Last value fetched under "token"; it is fetched again before each use rather than kept
     * between calls.
     */
    private static String mToken;

    /**
     * 请求-post
     *
     * @param url                   接口地址
     * @param parmsMap              传输的map集合
     * @param response              请求结果回调接口
     * @param isUpload              是否上传文件
     * @param showProgressDialog    是否显示进度框
     * @param needToken             是否需要传token
     */
    @Deprecated
    @DebugLog
    public static void requeastPost(final Context context, String url,Map<String, String> parmsMap,
                                    final int requestCode, boolean isUpload, boolean showProgressDialog, boolean needToken,final IHttpRespondListener response) {
        Log.e("urls",""+url);
        if (isUpload) {
            if (parmsMap != null) {
                Log.e("isUpload",""+isUpload);
                // Every entry counts as a field name and file path; after the loop the shared key
                // and file hold the last entry visited, and a HashMap gives no insertion order. A
                // null value makes new File throw NullPointerException.
                for (Map.Entry<String, String> entry : parmsMap.entrySet()) {
                    upload_Key=entry.getKey();
                    upLoadFiles=new File(entry.getValue());
                    if(upLoadFiles==null) return;
                }
            }
        }

        // The shared map is a fresh copy of the caller's map (empty for null), so the token is not
        // put into the caller's own map.
        if (needToken) {
            HttpHperUtils.parmsMap = parmsMap != null ? new HashMap<>(parmsMap) : new HashMap<String, String>();
            // Fetched afresh on each call through SharedPreferencesUtil under the key "token".
            mToken = SharedPreferencesUtil.getFromFile(context, "token");
            // With no token the request still goes out, only without a token field.
            if (StringUtils.isNullOrEmpty(mToken)) {
                Log.e("TokenManager", "token is null or empty");
            } else {
                Log.e("TokenManager", "2==token set");
                // put replaces any "token" the caller passed; for example {"page":"1"} becomes
                // {"page":"1","token":<stored value>}.
                HttpHperUtils.parmsMap.put("token", mToken);
            }
            // Built from the shared map, which holds only this request's parameters and token.
            parmsJson = new JSONObject(HttpHperUtils.parmsMap);
        } else {
            // Without a token the caller's own map is wrapped, and the shared parmsMap keeps its
            // earlier contents.
            if ( parmsMap== null)
                parmsJson = new JSONObject();
            else
                parmsJson = new JSONObject(parmsMap);
        }


        if (showProgressDialog) {
            // The provider makes a new CenterDialog on each getDialog call and records it in
            // centerDialog.
            mProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    centerDialog = new CenterDialog(context, R.layout.view_dialog_loading, new int[]{R.id.laoding_layout,R.id.empty_view_loading}, 2);
                    return centerDialog;
                }
            };
        } else
            mProgressDialog = null;

        // The JSON branch sends parmsJson as text; the upload branch sends form parameters instead
        // and does not read parmsJson.
        if (!isUpload) {
            ((PostRequest) HttpUtils.post(url).upJson(parmsJson.toString()).sign(false).timeStamp(false)).execute(new ProgressDialogCallBack<String>(mProgressDialog, showProgressDialog, true) {
                @Override
                public void onSuccess(String s) {
                    Log.e("onSuccess", "" + s);
                    // An empty body makes fromJson return null and a body that is not JSON makes
                    // it throw, so either way the listener is not called.
                    HttpRespondBean respondBean = new Gson().fromJson(s, HttpRespondBean.class);
                    // Only an exact match with StatusCode.success_code counts as success;
                    // requestCode is passed back unchanged so the listener can tell which call
                    // this reply answers.
                    if (respondBean.getCode() == StatusCode.success_code) {
                        response.onSuccessResult(respondBean.getData(), respondBean.getOther(),respondBean.getMaxid(), requestCode);
                    }
                    else
                        response.onFaileResult(respondBean.getMsg());
                    HttpLog.e("requeast" + "==========>" + "need for time");
                }
                @Override
                public void onError(ApiException e) {
                    // Here an error goes only to super.onError and the log; the listener is not
                    // called.
                    super.onError(e);
                    HttpLog.e("requeastPost==========>" + e.getMessage());
                }

            });
        } else {
            // With no stored token this branch returns before sending anything, and the listener
            // is not called.
            mToken = SharedPreferencesUtil.getFromFile(context, "token");
            if (StringUtils.isNullOrEmpty(mToken)) {
                Log.e("TokenManager", "token is null or empty");
                return;
            } else {
                // upload_Key and upLoadFiles come from the shared fields, so a call whose map was
                // null posts whatever an earlier call left there, or nulls if none did.
                Log.e("upLoadFiles", "=====" + upLoadFiles);
                UIProgressResponseCallBack respon = new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                        Log.e("progress", "" + (int)(bytesRead *100/contentLength));
                    }
                };
                ((PostRequest) HttpUtils.post(url)
                        .params("token", mToken)
                        .params(upload_Key, upLoadFiles, null) //上传文件
                        .sign(false)
                        .timeStamp(false)
                ).execute(new ProgressDialogCallBack<String>(mProgressDialog, showProgressDialog, true) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("onSuccess", "" + s);
                        HttpRespondBean respondBean = new Gson().fromJson(s, HttpRespondBean.class);
                        if (respondBean.getCode() == StatusCode.success_code) {
                            response.onSuccessResult(respondBean.getData(), respondBean.getOther(),respondBean.getMaxid(), requestCode);
                        }
                        else
                            response.onFaileResult(respondBean.getMsg());
                        HttpLog.e("requeast" + "==========>" + "need for time");
                    }
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        Log.e("requeastPost==========>", e.getMessage()+"====" + e.getCode());
                        // The listener gets an empty string, not the exception's message or code.
                        response.onFaileResult( "");
                    }

                });
            }
        }
    }
    /**
     * 请求
     *@param isUpload 是否上传图片
     * @param modifyParmsMap 传输的map集合
     */
    @DebugLog
    public static void requeastModifyPost(final Context context, String url, Map<String, Object> modifyParmsMap,int requestCode,
                                          boolean isUpload, boolean showProgressDialog, boolean needToken,final IHttpRespondListener response) {
        Log.e("requeastModifyPost","===========>"+(modifyParmsMap == null ? 0 : modifyParmsMap.size()));
        if (isUpload) {
            if (modifyParmsMap != null) {
                Log.e("isUpload",""+isUpload);
                for (Map.Entry<String, Object> entry : modifyParmsMap.entrySet()) {
                    Log.e("requeastModifyPost",entry.getKey()+"=====>"+entry.getValue());
                    // Only an entry keyed exactly "file" sets the upload key and file, from its
                    // value's toString; other entries are logged and not sent by the upload
                    // branch. A map without "file" keeps the previous pair, and a null key throws
                    // NullPointerException at equals.
                    if(entry.getKey().equals("file")){
                        upload_Key=entry.getKey();
                        upLoadFiles=new File(entry.getValue().toString());
                    }

                }
            }
        }else {
            Log.e("irequeastModifyPost",""+isUpload);
        }


        if(!isUpload){
            if (needToken) {
                // A fresh copy of the caller's map (empty for null), so no earlier keys are resent.
                HttpHperUtils.modifyParmsMap = modifyParmsMap != null ? new HashMap<>(modifyParmsMap) : new HashMap<String, Object>();
                // Read afresh through SharedPreferencesUtil; a missing or empty token still lets
                // the request go out, only without the field.
                mToken = SharedPreferencesUtil.getFromFile(context, "token");
                if (StringUtils.isNullOrEmpty(mToken)) {
                    Log.e("TokenManager", "token is null or empty");
                } else {
                    Log.e("TokenManager", "2==token set");
                    // Replaces any "token" value the caller supplied.
                    HttpHperUtils.modifyParmsMap.put("token", mToken);
                }
                Log.e("TokenManager", "3==" + (StringUtils.isNullOrEmpty(mToken) ? "empty" : "set"));
                parmsJson = new JSONObject(HttpHperUtils.modifyParmsMap);
            } else {
                // Without a token the caller's map is wrapped directly, and modifyParmsMap keeps
                // its earlier contents.
                if ( modifyParmsMap== null)
                    parmsJson = new JSONObject();
                else
                    parmsJson = new JSONObject(modifyParmsMap);
            }
        }
        if (showProgressDialog) {
            // Same provider as in requeastPost.
            mProgressDialog = new IProgressDialog() {
                @Override
                public Dialog getDialog() {
                    centerDialog = new CenterDialog(context, R.layout.view_dialog_loading, new int[]{R.id.laoding_layout,R.id.empty_view_loading}, 2);
                    return centerDialog;
                }
            };
        } else
            mProgressDialog = null;
        // only the parameter names are logged, the values may contain the token
        Log.e("parmsJson",""+(parmsJson == null ? null : parmsJson.names()));
        if (!isUpload) {
            ((PostRequest) HttpUtils.post(url).upJson(parmsJson.toString()).sign(false).timeStamp(false)).execute(new ProgressDialogCallBack<String>(mProgressDialog, showProgressDialog, true) {
                @Override
                public void onSuccess(String s) {
                    Log.e("onSuccess", "" + s);
                    HttpRespondBean respondBean = new Gson().fromJson(s, HttpRespondBean.class);
                    if (respondBean.getCode() == StatusCode.success_code) {
                        response.onSuccessResult(respondBean.getData(), respondBean.getOther(),respondBean.getMaxid(), requestCode);
                    }
                    else
                        response.onFaileResult(respondBean.getMsg());
                    HttpLog.e("requeast" + "==========>" + "need for time");
                }
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // As in requeastPost's JSON branch, errors are not passed to the listener.
                    HttpLog.e("requeastPost==========>" + e.getMessage());
                }

            });
        } else {
            // With no stored token this returns before sending, and the listener is not called.
            mToken = SharedPreferencesUtil.getFromFile(context, "token");
            if (StringUtils.isNullOrEmpty(mToken)) {
                Log.e("TokenManager", "token is null or empty");
                return;
            } else {
                // The form carries the token and the shared upload key and file, which may still
                // be requeastPost's if the map had no "file" entry.
                Log.e("upLoadFiles", "=====" + upLoadFiles);
                UIProgressResponseCallBack respon = new UIProgressResponseCallBack() {
                    @Override
                    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                        Log.e("progress", "" + (int)(bytesRead *100/contentLength));
                    }
                };
                ((PostRequest) HttpUtils.post(url)
                        .params("token", mToken)
                        .params(upload_Key, upLoadFiles, null) //上传文件
                        .sign(false)
                        .timeStamp(false)
                ).execute(new ProgressDialogCallBack<String>(mProgressDialog, showProgressDialog, true) {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("onSuccess", "" + s);
                        HttpRespondBean respondBean = new Gson().fromJson(s, HttpRespondBean.class);
                        if (respondBean.getCode() == StatusCode.success_code) {
                            response.onSuccessResult(respondBean.getData(), respondBean.getOther(),respondBean.getMaxid(), requestCode);
                        }
                        else
                            response.onFaileResult(respondBean.getMsg());
                        HttpLog.e("requeast" + "==========>" + "need for time");
                    }
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Unlike requeastPost's upload branch, this error handler does not notify
                        // the listener.
                        HttpLog.e("requeastPost==========>" + e.getMessage());
                    }

                });
            }
        }
    }

    public static void requeastGet(String url, Map<String, String> parms) {
        JSONObject json = new JSONObject(parms);
    }


    /**
     * Clears only parmsMap and parmsJson; the token, dialog and upload file stay set.
     * A later request with needToken sets parmsMap afresh.
     */
    public static void onDestroy() {
        // modifyParmsMap is left as it is, so its last copy, which may hold the token, remains.
        parmsMap = null;
        parmsJson = null;
    }

}
