/*
 * Marquee entry with a private id and title and a clock-stamped ids value. It is not Serializable
 * and exposes no getters.
 */
package com.project.renrenlexiang.base.entity.main.home;

public class MarqueeBean {
    private int id;
    private long ids;
    private String title;
    /**
     * 静态常量int TYPE=1，表示某个（模块），也可以是Activity
     */
    public static final int TYPE = 1;

    public MarqueeBean(int id, String title) {
        this.id = id;
        this.title = title;
        // Two entries built in the same millisecond receive the same ids value.
        ids = System.currentTimeMillis();
    }
}
