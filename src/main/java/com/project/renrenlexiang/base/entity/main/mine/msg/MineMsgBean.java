/*
 * Holds one message list entry: id, owner, type code and name, content, read flag, title, enable
 * flag, creator and creation time.
 */
package com.project.renrenlexiang.base.entity.main.mine.msg;

import java.io.Serializable;

public class MineMsgBean implements Serializable {
    public int id;
    public String user_id;
    //验证码类型(1:忘记密码,2:注册,3:修改原手机,4:修改新手机,
    // 5:提现申请,6:修改支付密码,7:看广告,8:绑定支付密,9:添加子账号,10:修改子账号,11:设置交友码)
    public int type;
    public  String a_content;
    public String type_name;
    //是否已读（0：否，1：是）
    public int is_read;
    public String title;
    public String enable;
    public String create_uid;
    public long create_time;
}
