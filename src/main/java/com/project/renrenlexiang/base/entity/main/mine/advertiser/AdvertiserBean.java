package com.project.renrenlexiang.base.entity.main.mine.advertiser;

import java.io.Serializable;

/**
 * 成为广告主
 */
public class AdvertiserBean implements Serializable {
    //会员身份认证状态（0、未认证，1、审核中，2、通过，-1、拒绝）
    public int is_realname_approve;
    //广告主权限审核状态（0、未审核，1、审核通过，-1、审核拒绝）
    public int is_ad_approve;
}
