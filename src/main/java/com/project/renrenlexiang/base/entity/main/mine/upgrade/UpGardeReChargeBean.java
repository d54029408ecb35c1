/*
 * Serializable holder of a name, an id and two integer amounts; no methods or checks.
 */
package com.project.renrenlexiang.base.entity.main.mine.upgrade;

import java.io.Serializable;

/**
 * =====================================
 * 描    述：升级vip
 * =====================================
 */
public class UpGardeReChargeBean implements Serializable{
    public String l_name;
    public int all_coupon;
    public int recharge_limit;
    public int id;
}
