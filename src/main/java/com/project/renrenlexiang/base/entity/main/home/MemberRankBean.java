/*
 * Serializable ranking entry for a member, with a follow flag, level, scores, invite count, avatar
 * and nickname.
 */
package com.project.renrenlexiang.base.entity.main.home;

import java.io.Serializable;

public class MemberRankBean implements Serializable {

    public boolean is_concern;
    public int id;
    public String user_weight_num;
    public int num;
    public String level_name;
    public int one_invite_num;
    public String avatar;
    public int comprehensive_score;
    /**
     * An int here, whereas MemberDeatilsBean keeps level_num as a String.
     */
    public int level_num;
    public String finishing_rate;
    public int total_score;
    public String nickname;
}
