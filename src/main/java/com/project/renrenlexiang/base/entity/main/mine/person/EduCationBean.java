/*
 * Pairs an education option's id with its display name.
 */
package com.project.renrenlexiang.base.entity.main.mine.person;

import java.io.Serializable;

/**
 * 学历
 */
public class EduCationBean implements Serializable {
    public int id;
    public String name;
}
