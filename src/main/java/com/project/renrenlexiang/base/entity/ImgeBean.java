/*
 * Serializable holder carrying only a single integer status field.
 */
package com.project.renrenlexiang.base.entity;

import java.io.Serializable;

public class ImgeBean implements Serializable {

    public int status;
}
