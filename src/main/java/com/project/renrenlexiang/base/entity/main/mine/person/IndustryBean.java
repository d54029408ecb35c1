/*
 * Pairs an industry option's id with its display name.
 */
package com.project.renrenlexiang.base.entity.main.mine.person;

import java.io.Serializable;

public class IndustryBean implements Serializable {
    public int id;
    public String name;
}
