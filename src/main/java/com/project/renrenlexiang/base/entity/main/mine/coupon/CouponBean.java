/*
 * Describes one coupon: id, selection flag, name, use type, face value, validity window, status
 * and expiry flag, plus its code.
 */
package com.project.renrenlexiang.base.entity.main.mine.coupon;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponBean implements Serializable {
    //优惠券id
    public int id;
    //是否被选中(0:否,1:是)
    public int is_choice;
    /**
     *
     *         优惠卷名称
     */
    public String name;
    //优惠卷使用类型(1:满减券)
    public int use_type;
    //优惠券使用类型名称
    public String use_type_name;
    //优惠券金额
    public double price;
    //开始时间
    public long start_time;
    //结束时间
    public long end_time;
    //优惠卷状态名称
    public String status_name;
    //优惠卷状态
    public int status;
    //优惠卷是否过期（0：否，1：是）
    public int is_expire;
    /**
     * Coupon code string, under the same field name CouponDeatilsBean uses.
     */
    public String coupon_code;
}
