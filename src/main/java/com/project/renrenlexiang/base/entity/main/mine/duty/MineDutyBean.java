package com.project.renrenlexiang.base.entity.main.mine.duty;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表
 */
public class MineDutyBean implements Serializable {
    //广告任务表主键ID
    public int tid;
    //购买任务系统编号
    public String task_num;
    //任务状态
    public String task_state_font;
    /**
     * Kept separately from task_user_state; nothing in this class ties the two values together.
     */
    public int t_u_state;
    public int t_u_id;
    // 0 未执行， 1 执行待审核, 2 审核通过 3审核拒绝 4投诉
    public int task_user_state;

    /**
     * A string, unlike the numeric complain_status below, so the two cannot be compared directly.
     */
    public String is_complain;
    //是否分配(0:否,1:是,2:领取抢单)
    public int is_assign;
    //等级字符串
    public List<String> grade;
    //等级字符串
    public List<String> grade_text;
    //任务标题
    public String task_title;
    //任务类型(1:站内任务,2:线上任务)
    public int task_type;
    //剩余任务量
    public int remain_num;
    //预计任务金额
    public String task_price;
    //用户预计收益
    public String user_earn_price;
    //到期时间
    public Long expiration_time;
    //任务申诉状态
    public int complain_status;
    public String content;
    public String task_description;
    /**
     * A string id, while PupliDetailBean keeps user_id as an int.
     */
    public String user_id;
}
