/*
 * Serializable holder of two public integer amounts with no methods or behaviour.
 */
package com.project.renrenlexiang.base.entity.main.mine.upgrade;

import java.io.Serializable;

/**
 * =====================================
 * 描    述：升级vip
 * =====================================
 */
public class UpGardeInfoBean implements Serializable {
    public int advertiser_price;
    public int all_coupon;
}
