/*
 * Serializable banner item with an id and a news image URL.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class TodayFocusBannerBean implements Serializable{

    public int id;
    public String news_img;
}
