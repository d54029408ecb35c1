/*
 * Holds one commission entry earned from a lower-level user: ids, that user's nickname and avatar
 * parts, type, is_second flag, amount, time, remark and point.
 */
package com.project.renrenlexiang.base.entity.main.mine.pupli;

import java.io.Serializable;

/**
 * 收益明细---下级任务佣金\徒弟任务
 */
public class PupliDetailBean implements Serializable {
    //主键ID
    public int id;
    //上级id
    public int inviter_uid;


    //被分佣用户昵称
    public String nickname;
    //被观用户头像
    public String head_domain;
    //用户头像
    public String head_imgurl;
    public int user_id;
    //佣金类型（1：完成任务佣金）
    public int type;
    //徒弟上级下级任务
    public int is_second;
    //佣金
    public float money;
    //创建时间
    public long create_time;
    //备注
    public String remark;
    public int point;
}
