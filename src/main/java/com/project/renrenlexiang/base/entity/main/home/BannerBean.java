/*
 * Serializable banner record with an id, an outside address and two image URLs.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class BannerBean implements Serializable{

    public int id;
    public String localimg_url;
    public String outside_address;
    public String severimg_url;
}
