/*
 * Converts between JSON text and beans with one shared Gson instance. Input given as a fastjson
 * JSONObject is first turned back into text, so both JSON libraries meet only in that string.
 */
package com.project.renrenlexiang.utils.json;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson conversions between server data and beans.
 */
public final class JSONUtils {

    private static final Gson GSON = new Gson();

    private JSONUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(JSONObject json, Class<T> cls) {
        // A null JSONObject passes a null string to Gson, which returns null instead of throwing.
        return GSON.fromJson(json == null ? null : json.toJSONString(), cls);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseStringList(String json, Class<T> cls) {
        // The parameterized type List<cls> makes Gson build cls elements instead of generic maps;
        // the cast is unchecked because the Type carries no generic information.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
