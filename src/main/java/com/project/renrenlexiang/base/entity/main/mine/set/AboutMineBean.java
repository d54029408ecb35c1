/*
 * Holds the about page's id, logo path and content text.
 */
package com.project.renrenlexiang.base.entity.main.mine.set;

import java.io.Serializable;

/**
 * 关于我们
 */
public class AboutMineBean implements Serializable {
    public int id;
    //logo需拼接阿里云域名/
    public String logo;
    //内容
    public String content;
}
