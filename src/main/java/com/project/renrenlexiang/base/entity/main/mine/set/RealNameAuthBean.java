/*
 * Collects real-name verification input: image source, uploaded image list, apply type, ID number
 * and real name.
 */
package com.project.renrenlexiang.base.entity.main.mine.set;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealNameAuthBean implements Serializable {

    public String  card_img_from;
    //用户上传图片列表
    public List<String> card_img =new ArrayList<>();
    public int apply_type;
    //身份证号码
    public String card_id;
    public String realname;

}
