/*
 * Home-page notice holding an id and a title; it exposes only getters and implements Serializable.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

/**
 * 首页公告
 */
public class BulletinBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
