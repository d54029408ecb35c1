/*
 * Carries the editable personal profile: avatar and its source, nickname, wx_num, level, location,
 * invitation fields, verification and account status, and personal details. It mirrors MineBean,
 * but user_num and user_type are strings here and the agent ids are absent, so values cannot be
 * copied between the two without converting.
 */
package com.project.renrenlexiang.base.entity.main.mine.person;

import java.io.Serializable;

/**
 * 个人信息
 */
public class UserInfoBean implements Serializable {

    //提绩图，需拼接阿里云域名
    public String head_domain;
    //用户昵称
    public String nickname;
    //用户微信
    public String wx_num;
    //用户头像
    public String head_imgurl;
    //下一级用户数
    public String user_num;
    //等级ID
    public int level_num;
    public String country;
    public String province;
    public String city;

    //收件人地址
    public String address;
    //头像来源（1：系统，2：微信）
    public String head_img_from;
    public String pid;
    /*审判路径*/
    public String category_id;
    //邀请码
    public String invition_code;
    //提绩码
    public String invition_code_url;
    /*是否为大咖*/
    public int is_recommend;
    //会员认证状态（0：未认证，1：审核中，2通过，-1，拒绝）
    public String is_realname_approve;
    //性别
    public String sex;
    //手机号码
    public String phone_num;
    //用户状态（1：正常，2：禁用）
    public String status;
    /**
     * Readable counterpart of the status code above.
     */
    public String status_name;
    //用户类型
    public String user_type;
    public String realname;
    //是否完善个人信息（1：是，0：否）
    public String is_improve_info;
    //生日
    public String birthday;
    //行业（关联相关表）
    public String industry;
    //邮箱
    public String email;
    //学历（关联相关表）
    public String education;

}
