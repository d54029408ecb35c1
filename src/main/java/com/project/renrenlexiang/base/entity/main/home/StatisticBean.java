/*
 * Serializable totals record whose money, task and user values are all strings.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class StatisticBean implements Serializable{

    public String money;
    public String task;
    public String user;
}
