/*
 * Holds an uploaded image's storage key, its path and its first-upload source code.
 */
package com.project.renrenlexiang.base.entity.main.mine.set;

import java.io.Serializable;

public class UploadImgeBean implements Serializable {
    //图片在OSS上的key
    public String key;
    //阿里云地址，需要加上域名
    public String imgpath;
    //首次上传的图片来源（1：系统，2：微信）
    public int img_from;
}
