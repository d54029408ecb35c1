/*
 * Serializable record holding two integers, num and today, plus an image domain string.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class DateSignInBeans implements Serializable {

    public int num;
    public int today;
    public String img_domain;
}
