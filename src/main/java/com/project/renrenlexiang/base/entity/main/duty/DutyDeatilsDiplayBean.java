/*
 * Holds one titled, typed group of image addresses for task details; the constructor keeps the
 * caller's list reference, not a copy.
 */
package com.project.renrenlexiang.base.entity.main.duty;

import java.util.List;

/**
 * 任务详情中的一组图片（标题、类型、图片地址）
 */
public class DutyDeatilsDiplayBean {
    public String title;
    public int type;
    public List<String> imgeList;

    public DutyDeatilsDiplayBean(String title, int type, List<String> imgeList) {
        this.title = title;
        this.type = type;
        this.imgeList = imgeList;
    }
}
