/*
 * Serializable holder of head image strings, level name and number, wx_openid and wx_auth; no
 * methods.
 */
package com.project.renrenlexiang.base.entity.main.mine.upgrade;

import java.io.Serializable;

public class UpGradeOther implements Serializable {
    public String  head_imgurl;
    public String  level_name;
    public String  wx_openid;
    public String  head_img_from;
    public String  head_domain;
    public int  wx_auth;
    public int  level_num;
}
