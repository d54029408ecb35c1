/*
 * Serializable holder of a phone number and an amount, usable_money, stored as a String.
 */
package com.project.renrenlexiang.base.entity.main.mine.withdraw;

import java.io.Serializable;

/**
 * =====================================
 * 描    述：提现
 * =====================================
 */
public class WithDrawInfoBean implements Serializable{
    public String phone_num;
    public String usable_money;

}
