package com.project.renrenlexiang.base.entity.main.mine.appeal;

import java.io.Serializable;

/**
 * 申诉详情
 */
public class MineAppealDeatilsBean implements Serializable {
    //任务id
    public int task_id;
    //任务名字
    public String task_name;
    //广告主昵称
    public String ad_nickname;
    //投诉原因
    public String complain_reason;
    //投诉状态(0:已申诉,-1:申诉失败,1:申诉成功,2:用户撤诉,5:投诉老询中)
    public int complain_status;
    //提交任务时间
    public long submit_task_time;
    //接取时间
    public long rob_time;
    //申诉时间
    public long complain_time;
    //驳回时间
    public long reject_time;
    //申诉驳回说明
    public String reject_reason;
}
