package com.project.renrenlexiang.base.entity.main.mine.wapay;

import java.io.Serializable;

/**
 * =====================================
 * 描    述：支付
 * =====================================
 */
public class WxpayBean implements Serializable{
}
