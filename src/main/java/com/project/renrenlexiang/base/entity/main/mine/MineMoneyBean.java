package com.project.renrenlexiang.base.entity.main.mine;

import java.io.Serializable;

/**
 * 我的--资金
 */
public class MineMoneyBean implements Serializable {
    //总资金
    public String total_money;
    //用户充值金额
    public String user_recharge;
    //用户消费金额
    public String consume;
    // 用户收益金额
    public String earnings;
    // 佣金收益
    public String commission;
    // 可用金额
    public String usable_money;
    // 冻结金额
    public String freeze_money;
    // 本月佣金
    public String thismonth_commission;
    // 上月佣金
    public String lastmonth_commission;
    // 完成任务金额
    public String finish_task_money;
    // 充值金额
    public String recharge_money;
    // 解冻金额
    public String thaw_money;
    // 提现金额
    public String withdraw_money;
    // 扣除金额
    public String deduct_money;

}
