/*
 * Serializable points-record entry. Every field is a String except create_time.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class IntegralDetailBean implements Serializable {

    public String id;
    public String user_id;
    public String integral_type;
    public String integral_num;
    /**
     * Boxed Long, so it is null when no value was set, rather than 0.
     */
    public Long create_time;
    public String remark;
    public String create_uid;
}
