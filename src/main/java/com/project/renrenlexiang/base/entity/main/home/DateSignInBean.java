/*
 * Serializable item with an id, image, title, summary and integer share count.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class DateSignInBean implements Serializable{

    public int id;
    public String news_img;
    public String title;
    public String summary;
    public int share_times;
}
