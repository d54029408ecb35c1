/*
 * Pairs an int res with a title string for the home header. It also stamps an id from the clock
 * when constructed.
 */
package com.project.renrenlexiang.base.entity.main.home;

/**
 * 首页Head属性的date集合
 */

public class HeadToolsBean {
    public int res;
    private long id;
    public String titles;

    public HeadToolsBean(int res, String titles) {
        this.res = res;
        this.titles = titles;
        // Comes from System.currentTimeMillis, so two beans created in the same millisecond get
        // equal ids. The id is private and has no getter.
        this.id = System.currentTimeMillis();
    }
    /**
     * 静态常量int TYPE_1=0，表示某个（模块），也可以是Activity
     */
    public static final int TYPE_1 = 0;

    public int getRes() {
        return res;
    }

    public String getTitles() {
        return titles;
    }
}
