package com.project.renrenlexiang.base.entity.main.mine.capital;

import java.io.Serializable;

/**
 * 佣金账单
 */
public class CapitalCommissionsBean implements Serializable {
    //type  1代理商佣金结算,2用户佣金结算
    public int trad_type;
    //交易类型名称
    public String trad_type_name;
    //交易单号
    public String trad_number;
    //交易日期
    public String create_time;
    //交易价格
    public String trad_price;
    //备注
    public String remark;
}
