package com.project.renrenlexiang.base.entity.main.mine.set;

import java.io.Serializable;

/**
 * 认证（微信和实名认证状态）
 */
public class SetBean implements Serializable {

    //用户手机
    public String phone_num;
//    是否需要微信登陆
    public int is_wx_auth;
    //会员认证状态（0：未认证，1：审核中，2通过，-1，拒绝）
    public int is_realname_approve;
    //是否绑定微信支付
    public int  is_wxpay_bind;
}
