/*
 * One day of the sign-in calendar. Its fields have setters, but num, integral and isContinuity are
 * also public, so callers may write them directly; integral and isContinuity have no getters.
 */
package com.project.renrenlexiang.base.entity.main.home;

/**
 * 签到日历中的一天：type 0 未连续签到，1 与今天同数的连续签到，2 其他连续签到
 */
public class DateSignInsBean {

    private int type;
    //连续签到的天数
    public int num;
    //当天可得积分
    public int integral;
    //是否连续签到
    public boolean isContinuity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setContinuity(boolean continuity) {
        isContinuity = continuity;
    }
}
