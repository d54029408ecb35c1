/*
 * Inspects each response body for session-ending codes and broadcasts them. isResponseExpired
 * parses the body with Gson into the apiResult field and flags the codes for a blacklisted user,
 * an invalid token, a token refresh and an expired login. responseExpired then reads that same
 * field, so it must follow isResponseExpired for the same response. Each flagged code is passed to
 * notifyLoginExit, which posts it on the RxBus singleton. The private helpers convert between a
 * query string and an OkHttp FormBody.
 */
package com.project.renrenlexiang.base.http.interceptor.token;

import android.text.TextUtils;

import com.bimromatic.http.interceptor.BaseExpiredInterceptor;
import com.bimromatic.http.model.ApiResult;
import com.bimromatic.http.utils.HttpLog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.project.renrenlexiang.base.entity.token.Token;
import com.project.renrenlexiang.base.http.code.StatusCode;
import com.project.renrenlexiang.base.rxbus.RxBus;
import com.project.renrenlexiang.utils.time.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <pre>
 *     desc   :  Token过期拦截，通知退出登录
 * </pre>
 */
public class TokenInterceptor extends BaseExpiredInterceptor {

    private Token mToken = null;
    /**
     * Holds the last parsed body; isResponseExpired writes it and responseExpired reads it.
     */
    private ApiResult apiResult;

    @Override
    public boolean isResponseExpired(Response response, String responseBody) {
        try {
            apiResult = new Gson().fromJson(responseBody, ApiResult.class);
        } catch (JsonParseException e) {
            // A body that is not valid JSON is treated as not expired.
            return false;
        }
        // Gson returns null for a null body, which also counts as not expired.
        if (apiResult != null) {
            int code = apiResult.getCode();
            if (code==StatusCode.SYSTEM_BLACK_USER||code==StatusCode.INVALID_TOKEN||code==StatusCode.TOKEN_REFRESH||
                    code==StatusCode.LOGIN_EXPIRED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, String responseBody) {
        Response response = null;
        try {

            // All four flagged codes take the same action; the separate cases only label them.
            switch (apiResult.getCode()) {
                case StatusCode.LOGIN_EXPIRED:
                    //登录过期
                    notifyLoginExit(String.valueOf(apiResult.getCode()));
                    break;
                case StatusCode.TOKEN_REFRESH:
                    //token刷新
                    notifyLoginExit(String.valueOf(apiResult.getCode()));
                    break;
                case StatusCode.INVALID_TOKEN:
                    //非法的token
                    notifyLoginExit(String.valueOf(apiResult.getCode()));
                    break;
                case StatusCode.SYSTEM_BLACK_USER:
                    //系统识别黑名单用户
                    notifyLoginExit(String.valueOf(apiResult.getCode()));
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        // response is never assigned, so null is returned for every code.
        return response;
    }
    private FormBody getRequestParams(String oldParams) {
        if(oldParams == null) {
            return null;
        }

        // For example "a=1&b&c=2=3" yields a=1 and c=2: b is dropped for lacking '=', and c keeps
        // only the text between its first and second '='.
        String[] params = oldParams.split("&");
        if(params != null) {
            TreeMap<String, String> maps = new TreeMap<>(); //这里的key是按照首字母排序
            FormBody.Builder formBody = new FormBody.Builder();
            for(String param : params) {
                String[] temp = param.split("=");
                if(temp.length >= 2) {
                    maps.put(temp[0],temp[1]);
                    formBody.add(temp[0], temp[1]);
                }

            }
            return formBody.build();
        }
        return null;
    }

    private String packageParams(FormBody oldParams) {
        String namesAndValues = "";
        List<String> nameAndValuesLists = new ArrayList<String>();
        for(int i = 0; i < oldParams.size(); i++) {
            String encodeName = oldParams.encodedName(i);
            String encodeValue = oldParams.encodedValue(i);
            // Pairs with an empty encoded name are skipped, and name and value are always added
            // together, so the list size stays even and reading i + 1 below stays in range.
            if( !TextUtils.isEmpty(encodeName) ) {
                nameAndValuesLists.add(encodeName);
                nameAndValuesLists.add(encodeValue);
            }
        }

        StringBuilder queryString = new StringBuilder();
        namesAndValuesToQueryString(queryString, nameAndValuesLists);
        namesAndValues = queryString.toString();
        return namesAndValues;
    }

    private void namesAndValuesToQueryString(StringBuilder result, List<String> nameAndValuesLists) {
        for(int i = 0, size = nameAndValuesLists.size(); i < size; i += 2) {
            String name = nameAndValuesLists.get(i);
            String value = nameAndValuesLists.get(i + 1);
            // The separator goes before every pair but the first, so fields a=1 and b=2 give
            // "a=1&b=2" with no trailing '&'.
            if(i > 0) {
                result.append('&');
            }
            result.append(name);
            //不考虑URL合法性问题
            if(value != null) {
                result.append('=');
                result.append(value);
            }
        }
    }

    /**
     * 通知
     */
    private void notifyLoginExit(String msg) {
        // The code string, such as "1005", goes through utc2BeiJingTime, and that result is both
        // logged and posted as the event.
        String timeBack= DateTimeUtils.utc2BeiJingTime(msg);
        HttpLog.e("notifyLoginExit ################## "+timeBack);
        RxBus.getInstance().post(timeBack);
    }
}
