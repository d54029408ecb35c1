/*
 * Serializable news list item. create_time is a long, while update_time and time are strings.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class TodayFocusBean implements Serializable {

    public int id;
    public String title;
    public String summary;
    public String news_img;
    public long create_time;
    public String update_time;
    public int n_type;
    public String time;
}
