/*
 * Holds a coupon check result: a code telling its outcome, the coupon id and price.
 */
package com.project.renrenlexiang.base.entity.main.mine.coupon;

import java.io.Serializable;

public class StatusBean implements Serializable {
    // 1代表展期，1-展期,-9-失败,2表示优惠券码被使用，3表示优惠已过期
    public int code;
    //优惠券main表ID
    public String id;
    public double price;

}
