/*
 * Serializable member-detail record holding avatar, level, invite and friend counts, a completion
 * rate and a set of integer scores.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class MemberDeatilsBean implements Serializable{

    public String head_imgurl;
    public String level_num;
    public String head_domain;
    public String level_name;
    public int one_invite_num;
    public String user_weight_num;
    /**
     * Kept as a float here, while MemberRankBean stores finishing_rate as a String.
     */
    public float finishing_rate;
    public int comprehensive_score;
    public int level_score;
    public int wxfriend_score;
    public int invite_friend_score;
    public int finish_task_score;
    public int star_score;
    public String applause_rate;
    public int wx_friend_num;
}
