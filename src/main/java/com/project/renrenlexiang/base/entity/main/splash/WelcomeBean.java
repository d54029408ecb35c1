/*
 * Serializable record of version fields (name, integer code, description, download link) and ad
 * fields; every value except id and version_code is a String.
 */
package com.project.renrenlexiang.base.entity.main.splash;

import java.io.Serializable;

public class WelcomeBean implements Serializable{

    public int id;
    public String version_name;
    public int version_code;
    public String description;
    public String down_link;
    public String is_enable;
    public String create_time;
    public String update_time;
    public String ad_img;
    public String ad_link;
    public String ad_sec;
    public String ad_time_start;
    public String ad_time_end;
}
