/*
 * Holds one withdrawal record: its type name, review status, amount and apply time, all kept as
 * strings.
 */
package com.project.renrenlexiang.base.entity.main.mine.capital;

import java.io.Serializable;

public class CapitalRecordBean implements Serializable {
    //提现类型
    public String withdraw_type_name;
    //审核状态
    public String apply_status;
    //提现金额
    public String withdraw_price;
    //申请时间
    public  String apply_time;


}
