package com.project.renrenlexiang.base.entity.main.mine.appeal;

import java.io.Serializable;

/**
 * 申诉
 */
public class MineAppealBean implements Serializable {
    //申诉id
    public int id;
    //投诉文本
    public String complain_text;
    //投诉状态(0:已申诉,-1:申诉失败,1:申诉成功,2:用户撤诉,5:投诉老询中)
    public int complain_status;
    //创建时间
    public long create_time;
}
