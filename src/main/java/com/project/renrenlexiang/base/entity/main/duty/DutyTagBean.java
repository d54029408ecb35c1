/*
 * Serializable tag record made up of an id, a name, and a price kept as text.
 */
package com.project.renrenlexiang.base.entity.main.duty;

import java.io.Serializable;

/**

     *任务标签
     * 发布任务定义标签为基础赏金的设置
 */
public class DutyTagBean implements Serializable {
    public int id;
    public String name;
    public String price;
}
