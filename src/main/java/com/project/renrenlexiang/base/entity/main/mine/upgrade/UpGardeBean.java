/*
 * Plain serializable holder for a named entry with an integer id and a free-text remark.
 */
package com.project.renrenlexiang.base.entity.main.mine.upgrade;

import java.io.Serializable;

/**
 * =====================================
 * 描    述：升级vip
 * =====================================
 */
public class UpGardeBean  implements  Serializable{
    public String l_name;
    public int id;
    public String remark;
}
