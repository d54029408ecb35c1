package com.project.renrenlexiang.base.entity.main.mine.coupon;

import java.io.Serializable;

/**
 * 优惠券详情
 */
public class CouponDeatilsBean implements Serializable {


    //优惠券名称
    public String name;
    //是否过期(0:否,1:是)
    public int is_expire;
    //开始时间
    public long start_time;
    //结束时间
    public long end_time;
    //优惠券状态
    public  int status;
    //状态名称
    public String status_name;
    /**
     * Usage type; CouponBean documents 1 as a full-reduction coupon, and use_type_name holds the
     * display text.
     */
    public int use_type;
    //使用名称
    public String use_type_name;
    //面值
    public double price;
    //规则详情
    public  String rule_detail;
    //优惠券码
    public String coupon_code;
    //二维码图
    public  String qrcode_url;
    //分享图需拼接阿里云域名/
    public String share_img_url;
    //图片来源（1：系统，2：微信）
    public  int img_from;
    //分享的图
    public String share_img;
    //分享文字
    public String share_content;

}
