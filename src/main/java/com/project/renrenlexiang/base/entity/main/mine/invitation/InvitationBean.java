/*
 * Holds invitation data for one user: invition_code and its image, avatar fields, name, level and
 * reward, all as strings.
 */
package com.project.renrenlexiang.base.entity.main.mine.invitation;

import java.io.Serializable;

/**
 * 邀请
 */
public class InvitationBean implements Serializable {
    public String invition_code;
    //徒弟二维码
    public String invition_code_url;
    //徒弟头像
    public String head_domain;
    //徒弟名字
    public String nickname;
    //徒弟地址
    public String address;
    //上级等级名字
    public String level_name;
    //上级等级数量
    public String level_num;
    //奖励
    public String reward;
    /**
     * Location is split across country, province and city, separate from address above.
     */
    public String country;
    public String province;
    public String city;
    public String head_img_from;
    public String head_imgurl;
}
