/*
 * Serializable record for one task, held in public fields. Ids, task type, user state, remaining
 * count and assignment are ints. Amounts, counts, states and time limits are Strings, and
 * expiration_time is a long. Tags, images, grades and their texts are lists of strings.
 * DutyDeatilsBean holds many of the same names with different types, so values cannot be copied
 * across without conversion.
 */
package com.project.renrenlexiang.base.entity.main.duty;

import java.io.Serializable;
import java.util.List;

public class DutyBean implements Serializable {
    public int id;
    public String user_id;
    public int task_type;
    public String task_type_name;
    public int task_user_state;
    public String task_title;
    public String task_num;
    public String task_description;
    public long expiration_time;
    public String task_price;
    public String task_link;
    public List<String> tag_text;
    public List<String> task_img;
    public String task_state;
    public String nickname;
    public String imgurl_from;
    public List<String> local_title_img;
    public int remain_num;
    public List<String> tag;
    public String comment;
    public String is_complain;
    public List<String> grade;
    public String share_type;
    public int complain_status;
    public List<String> grade_text;
    public int is_assign;

    public String content;
    public String s_t_audit_time_limit;
    public String s_t_before_time_limit;
    public String is_pause;
    public String audit_down;
    public String count_down;
    public String is_additional_content;//是否需要补充信息
}
