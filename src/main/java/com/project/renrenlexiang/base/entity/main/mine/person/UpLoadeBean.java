/*
 * Holds an upload result: key, image path and image source, all strings.
 */
package com.project.renrenlexiang.base.entity.main.mine.person;

import java.io.Serializable;

public class UpLoadeBean implements Serializable {
    public String key;
    public String imgpath;
    public  String img_from;
}
