package com.project.renrenlexiang.base.entity.main.mine.pupli;

import java.io.Serializable;

/**
 * 下级用户
 */
public class MinePupliBean  implements Serializable {
    //邀请关系ID
    public String id;
    //用户头像，需拼接阿里云域名/
    public String head_imgurl;
    //上级用户昵称
    public String nickname;
    //邀请方用户ID
    public String inviter_uid;
    //被邀请方用户ID
    public String invitee_uid;
    //上上级用户ID
    public String pinviter_uid;
    //下级用户数
    public String user_num;
    //微信好友数
    public String wx_friend_num;
    //邀请时间 以时间戳格式返回
    public String invit_time;
    //微信号
    public String wx_num;
    //最近广告收益
    public String ad_price;
    //等级
    public int level_num;
    //创建时间
    public Long create_time;
}
