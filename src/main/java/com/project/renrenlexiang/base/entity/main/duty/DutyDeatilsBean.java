/*
 * Serializable record for one task's detail view, adding fields such as authentication images,
 * video URL, province and a TalkBean. Several names shared with DutyBean use other types here.
 * task_num, task_state and is_additional_content are ints, count_down is a long, and is_assign is
 * a String.
 */
package com.project.renrenlexiang.base.entity.main.duty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DutyDeatilsBean  implements Serializable{
    public String share_type;
    /**
     * BigDecimal holds this value as an exact decimal. It is a String in DutyBean.
     */
    public BigDecimal audit_down;
    public int complain_status;
    public String additional_content;
    public long count_down;
    public String is_assign;
    public String s_t_audit_time_limit;
    public List<String> authen_img;
    public String authen_img_from;
    public String content;
    public String comment;
    public List<String> grade;
    public String s_t_before_time_limit;
    public String is_complain;
    public TalkBean talk;
    public String imgurl_from;
    public String nickname;
    public int task_num;
    public int is_additional_content;
    public String user_id;
    public int remain_num;
    public long expiration_time;
    public String task_title;
    public String task_type_name;
    public String video_url;
    public int task_user_state;
    public int id;
    public String province;
    public int task_state;
    public String task_description;
    public String task_link;
    public String task_price;
    public String share_length;

    public int task_type;

    public List<String> task_img;
    public List<String> tag;
    public List<String> tag_text;
    public List<String> local_title_img;
    public List<String> grade_text;


    /**
     * Static nested, so it can exist without a DutyDeatilsBean. It is Serializable, so it is
     * written along with the outer object.
     */
    public static class TalkBean implements Serializable {
        public String sys;
        public String user;
        public String ad;
        public String reason;
    }
}
