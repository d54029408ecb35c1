/*
 * Serializable message detail with content, title and a text creation time.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class NewsMsgDeatilsBean implements Serializable {

    public String content;
    public String create_time;
    public String title;
}
