package com.project.renrenlexiang.base.entity.http;

/**
 * The envelope of every response: {code, msg, data, other, maxid}. code 0 means success; data and
 * other are left as Gson parsed them (maps, lists, doubles, strings).
 */
public class HttpRespondBean {
    private int code;
    private String msg;
    private Object data;
    private Object other;
    private int maxid;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Object getOther() {
        return other;
    }

    public int getMaxid() {
        return maxid;
    }
}
