/*
 * Serializable holder of float min_money, max_money and withdraw_charge plus an integer
 * withdraw_limit; it applies no checks itself.
 */
package com.project.renrenlexiang.base.entity.main.mine.withdraw;

import java.io.Serializable;

/**
 * =====================================
 * 描    述：提现
 * =====================================
 */
public class WithDrawOtherInfoBean implements Serializable{
    public float min_money;
    public float max_money;
    public float withdraw_charge;
    public int withdraw_limit;
}
