/*
 * Holds a WeChat authorization result: ids, token data, expiry values and profile fields such as
 * nickname, sex, gender, location and avatar urls. toString lists every field.
 */
package com.project.renrenlexiang.base.entity.main.mine.set;

import java.io.Serializable;

public class WxAuthInfo implements Serializable {
    public String country;
    public String unionid;
    public String gender;
    public String city ;
    public String openid ;
    public String icon ;
    public String userID;
    /**
     * expiresTime is a long and expiresIn an int; they are separate values and neither is derived
     * from the other here.
     */
    public long expiresTime;
    public String token ;
    public int expiresIn;
    public String refresh_token ;
    public String province;
    public String nickname ;
    /**
     * sex is an int while gender is a String; both are kept.
     */
    public int sex ;
    public String headimgurl ;

    @Override
    public String toString() {
        return "WxAuthInfo{" +
                "country='" + country + '\'' +
                ", unionid='" + unionid + '\'' +
                ", gender='" + gender + '\'' +
                ", city='" + city + '\'' +
                ", openid='" + openid + '\'' +
                ", icon='" + icon + '\'' +
                ", userID='" + userID + '\'' +
                ", expiresTime=" + expiresTime +
                ", token='" + token + '\'' +
                ", expiresIn=" + expiresIn +
                ", refresh_token='" + refresh_token + '\'' +
                ", province='" + province + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", headimgurl='" + headimgurl + '\'' +
                '}';
    }
}
